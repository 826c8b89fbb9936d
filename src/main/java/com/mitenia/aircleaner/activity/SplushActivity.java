/*
 * Splash screen shown at launch. It fades in its layout, copies weather.db out of the assets,
 * starts an upload thread for each crash log in external storage, shows the version name, and
 * after 2 seconds posts message 2 so SplashHandler sends the user to login. The same handler can
 * show an update dialog whose accept path calls downloadApk; the downloaded APK goes to the
 * installer, and when that returns, onActivityResult also goes to login. The progress views and
 * update fields are package-private so the handler, listeners and callbacks in this package can
 * use them.
 */
package com.mitenia.aircleaner.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.stats.agent.StatsAgent;
import com.lidroid.xutils.HttpUtils;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.io.File;

public class SplushActivity extends Activity {

    /**
     * Read by SplashPositiveListener, where a null or empty value skips the download.
     */
    String updateUrl;
    String updateMessage;
    private PackageManager packageManager;
    private TextView versionView;
    private int versionCode;
    ProgressBar progressBar;
    TextView progressText;
    private RequestQueue requestQueue;
    private String tag = "SplushActivity";
    private Handler handler = new SplashHandler(this);

    /**
     * Downloads only when external storage reports mounted, with progress and outcome handled by
     * ApkDownloadCallback.
     */
    final void downloadApk(String url) {
        if (isSdCardMounted()) {
            HttpUtils http = new HttpUtils();
            // Kept in the app's private folder, where no other app can write.
            http.download(url, new File(getFilesDir(), "AirCleaner.apk").getPath(), new ApkDownloadCallback(this));
        } else {
            // the sdcard was not available
            Uri uri = Uri.parse("");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Storage mounted read-only reports MEDIA_MOUNTED_READ_ONLY, so it returns false here.
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }
    private void uploadCrashLogs() {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = Environment.getExternalStorageDirectory();
            File [] logs = dir.listFiles();
            if(logs!=null&&logs.length>0){
                for(File f:logs){
                    String name = f.getName();
                    // Names like "crash-1.log" match, while "crash-1.txt" or "app.log" are
                    // skipped; each match gets its own upload thread.
                    if(name.startsWith("crash-")&&name.endsWith(".log")){
                        new LogUploadThread(this,f).start();
                    }
                }
            }
        }
    }
    private void copyAssetToFiles(String name){
        // Runs off the main thread and onCreate does not wait for it, so the copy may still be
        // running when login starts.
        new AssetCopyThread(this,name).start();
    }
    private void initViews(){
        versionView = (TextView) findViewById(R.id.tv_splush_versionname);
        progressText = (TextView) findViewById(R.id.tv_newversion_progress);
        // Must be set here, because onCreate reads it for the version lookup right after
        // initViews.
        packageManager = this.getPackageManager();
        progressBar = (ProgressBar) findViewById(R.id.pb_update_progress);
        // Fades from fully transparent to opaque over 3 seconds, which is longer than the 2-second
        // delay before leaving.
        AlphaAnimation anima = new AlphaAnimation (0,1);
        anima.setDuration(3000);
        findViewById(R.id.rl_splush_layout).startAnimation(anima);
    }
    final void goToLogin(){
        startActivity(new Intent(SplushActivity.this, LoginActivity.class));
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, including a cancelled install, leads to login.
        goToLogin();
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed(){
        Message msg = Message.obtain();
        msg.what = 2;
        // Drops the delayed message 2 posted in onCreate, so login is not opened twice.
        handler.removeMessages(2);
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, as requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatsAgent.setChannel("");
        StatsAgent.openActivityDurationTrack(false);
        StatsAgent.enableEncrypt(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splush);
        initViews();
        copyAssetToFiles("weather.db");
        uploadCrashLogs();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(),0);
            String versionName = packageInfo.versionName;
            SharedPrefsUtil.putString(SplushActivity.this, "versionName", versionName);
            versionCode = packageInfo.versionCode;
            versionView.setText(versionName);
            // Posted only after the version lookup succeeds; if getPackageInfo throws, no move to
            // login is scheduled, though the back key still posts message 2.
            handler.sendEmptyMessageDelayed(2, 2000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            requestQueue.cancelAll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        StatsAgent.onPageEnd("SplashActivity");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        StatsAgent.onPageStart("SplashActivity");
        StatsAgent.onResume(this);
    }

}
