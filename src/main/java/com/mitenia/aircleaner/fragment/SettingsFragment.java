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

/**
 * Shows the voice, vibration and push switches, which are stored as "1" or "0" strings keyed by
 * the current login id.
 */
@SuppressLint("ValidFragment")
public class SettingsFragment extends BaseFragment
        implements View.OnClickListener
{
    /**
     * This tag is used only for debug logging.
     */
    private String TAG = "MysettingFragment";
    @ViewInject(R.id.mysetting_push)
    MyToggleButtonView pushToggle;
    @ViewInject(R.id.mysetting_version)
    TextView versionText;
    @ViewInject(R.id.mysetting_shake)
    MyToggleButtonView shakeToggle;
    @ViewInject(R.id.mysetting_voice)
    MyToggleButtonView voiceToggle;
    private View rootView;
    String currentLoginId;
    public BooleanCallback voiceListener=new VoiceToggleListener(this);
    public BooleanCallback shakeListener=new ShakeToggleListener(this);
    public BooleanCallback pushListener=new PushToggleListener(this);

    /**
     * Reads the stored switch states and shows them before attaching listeners, so restoring the
     * saved state never sets them again.
     */
    private void initSettings()
    {
        initView(rootView);
        titleText.setText("系统设置");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // With no login stored the prefix is empty, so the keys become plain "voice", "jpush" and
        // "shake" and are shared by every logged-out session.
        currentLoginId= SharedPrefsUtil.getString(context,"login_id","");
        // Settings are stored per logged-in user
        String str1= SharedPrefsUtil.getString(context, currentLoginId + "voice", "0");
        String str2= SharedPrefsUtil.getString(context, currentLoginId + "jpush", "0");
        LogUtil.logDebug(TAG, "----------jpush------" + str2);
        String str3= SharedPrefsUtil.getString(context, "versionName", "");
        versionText.setText(str3);
        // Anything other than exactly "1", including the "0" default, shows the switch as off.
        if ("1".equals(str2))
            pushToggle.turnOn();
        else
            pushToggle.turnOff();
        if ("1".equals(str1))
            voiceToggle.turnOn();
        else
            voiceToggle.turnOff();
        String str4= SharedPrefsUtil.getString(context, currentLoginId + "shake", "0");
        if ("1".equals(str4))
            shakeToggle.turnOn();
        else
            shakeToggle.turnOff();
        // Listeners are attached only after turnOn or turnOff, so the initial state does not fire
        // a toast or a write.
        voiceToggle.setChange(voiceListener);
        shakeToggle.setChange(shakeListener);
        pushToggle.setChange(pushListener);
    }

    public boolean isBackHandled()
    {
        return false;
    }

    /**
     * Only the back button is handled: it leaves the page and shows the tab bar again.
     */
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                return;
            case R.id.btn_left:
        }
        this.getMainActivity().getSupportFragmentManager().popBackStack();
        this.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
    }

    public SettingsFragment()
    {
    }

    /**
     * The context argument is ignored; context comes from the base fragment.
     */
    public SettingsFragment(Context paramContext)
    {
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        rootView = paramLayoutInflater.inflate(2130968640, paramViewGroup, false);
        // Injection must run before initSettings, which uses the injected toggle views.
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
