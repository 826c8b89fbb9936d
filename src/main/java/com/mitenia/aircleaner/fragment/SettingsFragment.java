/*
 * Shows the settings page with push, vibration and sound toggles and the app version.
 * ViewUtils.inject fills the annotated views first. Then initSettings reads each toggle's saved
 * "0"/"1" value for the logged-in user from shared preferences, sets its starting state and
 * attaches a listener. Those listeners read context and currentLoginId from this fragment and
 * write the value back under the same keys.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.BooleanCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.MyToggleButtonView;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

@SuppressLint("ValidFragment")
public class SettingsFragment extends BaseFragment
        implements View.OnClickListener
{
    private String TAG = "MysettingFragment";
    /**
     * Filled by ViewUtils.inject in onCreateView. It stays null until that call.
     */
    @ViewInject(R.id.mysetting_push)
    MyToggleButtonView pushToggle;
    @ViewInject(R.id.mysetting_version)
    TextView versionText;
    @ViewInject(R.id.mysetting_shake)
    MyToggleButtonView shakeToggle;
    @ViewInject(R.id.mysetting_voice)
    MyToggleButtonView voiceToggle;
    private View rootView;
    /**
     * Set in initSettings. The toggle listeners prefix it to their keys, so they must only fire
     * after it is set.
     */
    String currentLoginId;
    /**
     * Created with the fragment. They are attached to the toggles only after the saved states are
     * applied.
     */
    public BooleanCallback voiceListener=new VoiceToggleListener(this);
    public BooleanCallback shakeListener=new ShakeToggleListener(this);
    public BooleanCallback pushListener=new PushToggleListener(this);

    /**
     * Needs the injected views. A missing value defaults to "0", so every toggle starts off until
     * the user has turned it on.
     */
    private void initSettings()
    {
        initView(rootView);
        titleText.setText("系统设置");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // When no one is logged in this is "", and the keys become the bare names "voice", "jpush"
        // and "shake".
        currentLoginId= SharedPrefsUtil.getString(context,"login_id","");
        // Settings are stored per logged-in user
        String voiceSetting= SharedPrefsUtil.getString(context, currentLoginId + "voice", "0");
        String pushSetting= SharedPrefsUtil.getString(context, currentLoginId + "jpush", "0");
        LogUtil.logDebug(TAG, "----------jpush------" + pushSetting);
        String versionName= SharedPrefsUtil.getString(context, "versionName", "");
        versionText.setText(versionName);
        if ("1".equals(pushSetting))
            pushToggle.turnOn();
        else
            pushToggle.turnOff();
        if ("1".equals(voiceSetting))
            voiceToggle.turnOn();
        else
            voiceToggle.turnOff();
        String shakeSetting= SharedPrefsUtil.getString(context, currentLoginId + "shake", "0");
        if ("1".equals(shakeSetting))
            shakeToggle.turnOn();
        else
            shakeToggle.turnOff();
        // Listeners are attached after turnOn/turnOff, so setting the starting state does not go
        // through them.
        voiceToggle.setChange(voiceListener);
        shakeToggle.setChange(shakeListener);
        pushToggle.setChange(pushListener);
    }

    public boolean isBackHandled()
    {
        return false;
    }

    public void onClick(View view)
    {
        // Only the back button goes past the switch. Any other id returns in default.
        switch (view.getId())
        {
            default:
                return;
            case R.id.btn_left:
        }
        // Pops this page and shows the tab bar again.
        this.getMainActivity().getSupportFragmentManager().popBackStack();
        this.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
    }

    public SettingsFragment()
    {
    }

    /**
     * Keeps nothing from its argument.
     */
    public SettingsFragment(Context context)
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_mysetting, container, false);
        // Must run before initSettings, which uses the injected toggles and version text.
        ViewUtils.inject(this, rootView);
        initSettings();
        return rootView;
    }

    public void onPause()
    {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("MysettingFragment");
    }

    public void onResume()
    {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("MysettingFragment");
    }
}
