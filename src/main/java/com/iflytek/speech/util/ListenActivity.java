/*
 * Listens for speech as soon as the screen opens and turns recognized text into navigation.
 * onCreate sets up the speech utility, recognizer, dialog and preferences, then starts a session
 * right away. A click on the result layout goes to another listener. Results reach handleResult,
 * which merges segments and checks the merged text for two keywords. A match opens MainActivity or
 * LoginActivity, depending on a per-login flag, and closes this screen.
 */
package com.iflytek.speech.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.LoginActivity;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.stats.agent.StatsAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenActivity extends Activity
{
    static String TAG = ListenActivity.class.getSimpleName();

    private SpeechRecognizer recognizer;

    private com.iflytek.cloud.ui.RecognizerDialog dialog;

    private SharedPreferences prefs;

    private LinearLayout resultLayout;

    /**
     * LinkedHashMap keeps the first-arrival order of each sn. A repeated sn replaces its text in
     * place rather than appending it again.
     */
    private HashMap resultMap = new LinkedHashMap();

    private String resultText;

    private String engineType = "cloud";

    boolean isListening = false;

    private com.iflytek.cloud.InitListener initListener = new InitListenerImpl(this);

    /**
     * Only the no-dialog path sets this, from the startListening return value.
     */
    int resultCode = 0;

    private com.iflytek.cloud.ui.RecognizerDialogListener dialogListener = new RecognizerDialogListenerImpl(this);

    private com.iflytek.cloud.RecognizerListener recognizerListener = new RecognizerListenerImpl(this);

    SpeechServiceProxy speechService;

    void handleResult(RecognizerResult result)
    {
        // This holds the current segment only and is replaced below by the joined text of all
        // segments.
        this.resultText = ResultParser.parse(result.getResultString());

        String key = null;
        try
        {
            // If parsing fails, the key stays null and the segment is stored under that null key.
            key = new JSONObject(result.getResultString()).optString("sn");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        this.resultMap.put(key, this.resultText);

        // Example: a segment with sn 1 gives "打开" and a later one with sn 2 gives "应用". The joined
        // text becomes "打开应用", so the command matches on the second result.
        StringBuffer joined = new StringBuffer();

        Iterator iterator = this.resultMap.keySet().iterator();

        while (iterator.hasNext())
        {
            key = (String)iterator.next();

            joined.append((String)this.resultMap.get(key));
        }

        this.resultText = joined.toString();

        System.out.println(this.resultText);
        Toast.makeText(this, this.resultText, Toast.LENGTH_SHORT).show();

        // The check runs on the accumulated text, so keywords spread across segments still match.
        handleCommand(this.resultText);
    }

    private void handleCommand(String voice)
    {
        // Both words must appear; their order does not matter. Results arriving after the next screen
        // was opened are ignored.
        if ((voice.contains("打开")) && (voice.contains("应用")) && !isFinishing())
        {
            // The flag key is "isfirstlogin" plus the stored login_id, which defaults to "". A
            // missing flag reads as "true", and only an exact "false" leads to MainActivity.
            if (SharedPrefsUtil.getString(getApplicationContext(), "isfirstlogin" + SharedPrefsUtil.getString(getApplicationContext(), "login_id", ""), "true").equals("false"))
            {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else
            {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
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
        // Clearing here keeps an earlier session's segments out of the new joined text.
        this.resultMap.clear();

        setRecognizerParams();
        // The preference defaults to true. On that path the dialog delivers results through
        // dialogListener.
        if (this.prefs.getBoolean(getString(R.string.pref_key_iat_show), true))
        {
            this.dialog.setListener(this.dialogListener);
            this.dialog.show();
        }
        else
        {
            this.resultCode = this.recognizer.startListening(this.recognizerListener);
            this.isListening = false;
        }
    }

    public void setRecognizerParams()
    {
        this.recognizer.setParameter("params", null);
        this.recognizer.setParameter("engine_type", this.engineType);
        this.recognizer.setParameter("result_type", "json");

        String language = this.prefs.getString("iat_language_preference", "mandarin");
        // Any other value counts as a Chinese accent. For example, the default "mandarin" gives
        // language zh_cn with accent mandarin.
        if (language.equals("en_us"))
        {
            this.recognizer.setParameter("language", "en_us");
        }
        else
        {
            this.recognizer.setParameter("language", "zh_cn");

            this.recognizer.setParameter("accent", language);
        }
        // Preference strings are passed through unchanged, with the defaults shown when unset.
        this.recognizer.setParameter("vad_bos", this.prefs.getString("iat_vadbos_preference", "4000"));

        this.recognizer.setParameter("vad_eos", this.prefs.getString("iat_vadeos_preference", "1000"));

        this.recognizer.setParameter("asr_ptt", this.prefs.getString("iat_punc_preference", "1"));

        this.recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");

        this.recognizer.setParameter("asr_dwa", this.prefs.getString("iat_dwa_preference", "0"));
    }

    @Override
    @SuppressLint({"ShowToast"})
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.iatdemo);

        // This runs before the recognizer and dialog below are created, since they are built on
        // the utility.
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");

        initViews();

        this.recognizer = SpeechRecognizer.createRecognizer(this, this.initListener);
        this.dialog = new com.iflytek.cloud.ui.RecognizerDialog(this, this.initListener);

        // Prefs must be loaded before startRecognition, which reads them in setRecognizerParams
        // and startRecognition itself.
        this.prefs = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);

        this.speechService = new SpeechServiceProxy(this);

        startRecognition();

        this.resultLayout.setOnClickListener(new ListenClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The session is cancelled first, then the recognizer is released.
        this.recognizer.cancel();
        this.recognizer.destroy();
        finish();
    }

    @Override
    protected void onPause()
    {
        // Page timing is tagged with the class's simple name, which matches the tag used in
        // onResume.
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
