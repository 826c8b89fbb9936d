package com.iflytek.speech.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.g;
import com.iflytek.cloud.k;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.LoginActivity;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.stats.agent.StatsAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens straight into speech recognition and moves on to the main or login screen when the spoken
 * text holds both command words.
 */
public class ListenActivity extends Activity
{
    static String TAG = ListenActivity.class.getSimpleName();

    private g recognizer;

    private com.iflytek.cloud.f.a_2 dialog;

    private SharedPreferences prefs;

    private LinearLayout resultLayout;

    /**
     * LinkedHashMap keeps insertion order, so joined partial results come out in arrival order.
     */
    private HashMap resultMap = new LinkedHashMap();

    private String resultText;

    private String engineType = "cloud";

    boolean isListening = false;

    private com.iflytek.cloud.a_2 initListener = new InitListenerImpl(this);

    int resultCode = 0;

    private com.iflytek.cloud.f.b_2 dialogListener = new RecognizerDialogListenerImpl(this);

    private com.iflytek.cloud.b_2 recognizerListener = new RecognizerListenerImpl(this);

    SpeechServiceProxy speechService;

    private void handleResult(RecognizerResult paramRecognizerResult)
    {
        this.resultText = ResultParser.parse(paramRecognizerResult.a());

        String str = null;
        try
        {
            // The "sn" field keys each partial result; if parsing fails the key stays null and all
            // such results share one entry.
            str = new JSONObject(paramRecognizerResult.a()).optString("sn");
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }

        // A repeated key replaces its earlier text rather than adding to it.
        this.resultMap.put(str, this.resultText);

        StringBuffer localStringBuffer = new StringBuffer();

        Set localSet = this.resultMap.keySet();
        Iterator localIterator = localSet.iterator();

        while (localIterator.hasNext())
        {
            str = (String)localIterator.next();

            localStringBuffer.append((String)this.resultMap.get(str));
        }

        // Holds the full text collected so far, not just the latest piece.
        this.resultText = localStringBuffer.toString();

        System.out.println(this.resultText);
        Toast.makeText(this, this.resultText, 0).show();

        // Runs on each partial result, so a command may trigger before speech ends.
        handleCommand(this.resultText);
    }

    static void access$700(ListenActivity activity, RecognizerResult result)
    {
        activity.handleResult(result);
    }

    private void handleCommand(String voice)
    {
        // Both words must appear; their order does not matter. Results arriving after the next screen
        // was opened are ignored.
        if ((voice.contains("打开")) && (voice.contains("应用")) && !isFinishing())
        {
            // The first-login flag is stored per login id, and a missing value counts as "true",
            // sending the user to login.
            if (SharedPrefsUtil.getString(getApplicationContext(), "isfirstlogin" + SharedPrefsUtil.getString(getApplicationContext(), "login_id", ""), "true").equals("false"))
            {
                Intent localIntent = new Intent(this, MainActivity.class);
                startActivity(localIntent);
                finish();
            }
            else
            {
                Intent localIntent = new Intent(this, LoginActivity.class);
                startActivity(localIntent);
                finish();
            }
        }
    }

    private void initViews()
    {
        this.resultLayout = ((LinearLayout)findViewById(R.id.module));
    }

    void startRecognition()
    {
        // Clears earlier pieces so a new session does not join the old text.
        this.resultMap.clear();

        setRecognizerParams();
        // With the preference unset the dialog is shown; otherwise recognition starts with no UI.
        if (this.prefs.getBoolean(getString(R.string.pref_key_iat_show), true))
        {
            this.dialog.a(this.dialogListener);
            this.dialog.show();
        }
        else
        {
            this.resultCode = this.recognizer.a(this.recognizerListener);
            this.isListening = false;
        }
    }

    public void setRecognizerParams()
    {
        // Clears earlier parameters before setting new ones.
        this.recognizer.a("params", null);
        this.recognizer.a("engine_type", this.engineType);
        this.recognizer.a("result_type", "json");

        String str = this.prefs.getString("iat_language_preference", "mandarin");
        // Any value other than "en_us" is used as a Chinese accent.
        if (str.equals("en_us"))
        {
            this.recognizer.a("language", "en_us");
        }
        else
        {
            this.recognizer.a("language", "zh_cn");

            this.recognizer.a("accent", str);
        }
        this.recognizer.a("vad_bos", this.prefs.getString("iat_vadbos_preference", "4000"));

        this.recognizer.a("vad_eos", this.prefs.getString("iat_vadeos_preference", "1000"));

        this.recognizer.a("asr_ptt", this.prefs.getString("iat_punc_preference", "1"));

        this.recognizer.a("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");

        this.recognizer.a("asr_dwa", this.prefs.getString("iat_dwa_preference", "0"));
    }

    @Override
    @SuppressLint({"ShowToast"})
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(1);

        setContentView(2130968646);

        // Must come before the recognizer and dialog are built.
        k.a(getApplicationContext(), "appid=YOUR_APP_ID");

        initViews();

        // prefs is read in startRecognition, so it must be assigned before that call.
        this.recognizer = g.a(this, this.initListener);
        this.dialog = new com.iflytek.cloud.f.a_2(this, this.initListener);

        this.prefs = getSharedPreferences("com.iflytek.setting", 0);

        this.speechService = new SpeechServiceProxy(this);

        startRecognition();

        this.resultLayout.setOnClickListener(new ListenClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // d() runs before e(), matching the order shown here.
        this.recognizer.d();
        this.recognizer.e();
        finish();
    }

    @Override
    protected void onPause()
    {
        StatsAgent.onPageEnd(TAG);
        StatsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        StatsAgent.onResume(this);
        StatsAgent.onPageStart(TAG);
        super.onResume();
    }
}
