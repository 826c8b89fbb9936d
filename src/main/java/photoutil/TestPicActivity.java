/*
 * Copies a gallery-picked image to a per-login file under /sdcard/myheader and reports RESULT_OK
 * or RESULT_CANCELED to its caller. onCreate opens the system content picker at once with request
 * code 1. onActivityResult does the byte copy and calls finish on every path, so the activity
 * shows no screen of its own.
 */
package photoutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture from the gallery and leaves it as the avatar file
 * /sdcard/myheader/<login id>newpic.jpg, which the settings screen reads for request 3.
 */
public class TestPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, skips the copy and reports RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File dir = new File("/sdcard/myheader/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The login_id pref prefixes the file name, so each account keeps its own file; a
                // new pick overwrites an earlier file of the same name.
                String picPath = "/sdcard/myheader/" + SharedPrefsUtil.getString(this, "login_id", "") + "newpic" + ".jpg";
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(picPath);
                byte[] buffer = new byte[1024];
                int bytes;
                while ((bytes = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytes);
                }
                in.close();
                out.close();
                setResult(RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
