/*
 * Air-conditioner remote screen driven by KKACManager. onCreateView binds the title and controls,
 * subscribes to the device's out.json topic and sends the stored brand through InfraredRequester.
 * Each click changes state in the manager, redraws the affected views, and then publishes the
 * manager's IR pattern as a JSON string through MainActivity's serviceConnector. The edit and next
 * buttons skip that publish step by setting the shared "abc" preference to "1". The manager is
 * initialized in onResume and released in onPause. Power state 1 is the state drawn with every
 * readout hidden.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kookong.sdk.xiaomi.KKACManager;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.InfraredRequester;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ValidFragment is suppressed because of the Context-taking constructor; when the system recreates
 * the fragment it uses the no-argument one, and context stays null until initView fills it from
 * getActivity().
 */
@SuppressLint("ValidFragment")
public class AcConfigFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    private RelativeLayout controlPanel;
    private TextView modeText;
    private TextView temperatureText;
    private TextView statusText;
    private TextView windDirectionText;
    private TextView swingText;
    private TextView fanSpeedText;
    private Button filterButton;
    private Button windDirectionButton;
    private Button modeButton;
    private ImageView powerButton;
    private Button heatButton;
    private Button coolButton;
    private Button sweepButton;
    private TextView tempUpButton;
    private TextView tempDownButton;
    private ImageView statusIcon;
    private ImageView windLevel1Icon;
    private ImageView windLevel2Icon;
    private ImageView windLevel3Icon;
    private ImageView coolModeIcon;
    private ImageView heatModeIcon;
    private ImageView dryModeIcon;
    private ImageView fanModeIcon;
    private ImageView autoModeIcon;
    private Button nextButton;
    private Button editButton;
    /**
     * Holds the current air-conditioner state; every click handler below mutates it and then reads
     * it back to redraw. One instance lives as long as the fragment and is reinitialized on each
     * onResume.
     */
    KKACManager acManager = new KKACManager();
    Handler uiHandler = new StatusHandler(this);
    /**
     * Incremented by the wind-direction button; updateSwingPosition wraps 3 back to 0, so it
     * cycles 0, 1, 2.
     */
    int swingPosition;// 0:下，1:中，2:上
    List brandList = new ArrayList();
    /**
     * Only its size is read here: the next button wraps productIndex against it.
     */
    List productList = new ArrayList();
    LinearLayout contentLayout;
    private String productId;
    String mac;
    ProgressBar progressBar;
    /**
     * Handed to the InfraredRequester created in loadRemoteProduct.
     */
    private StringCallback brandCallback = new RemoteConfigCallback(this);
    String brandName;
    InfraredRequester infraredRequester;
    /**
     * Advanced by the next button and wrapped to 0 after the last product.
     */
    int productIndex = 0;
    JSONObject jsonData;
    /**
     * Set when the edit button opens the name dialog; null until then.
     */
    AlertDialog editDialog;
    EditText nameEditText;
    String outputPath;
    /**
     * Written into every published IR payload right after the pattern length.
     */
    String carrierFrequency = "38000";

    /**
     * Used when the system recreates the fragment; context is then taken from the activity in
     * initView.
     */
    public AcConfigFragment() {
    }

    public AcConfigFragment(Context context) {
        super(context);
    }

    /**
     * 加载终端
     */
    private void loadRemoteProduct() {
        // initView must run first because it sets context and loginId, both needed to build the
        // preference keys below.
        initView(rootView);
        infraredRequester = new InfraredRequester(context, brandCallback);
        // Keys are prefixed with loginId, so each login keeps its own product id and MAC; missing
        // values read as empty strings.
        productId = SharedPrefsUtil.getString(context, loginId
                + "hongwaiproduct_id", "");
        mac = SharedPrefsUtil.getString(context, loginId + "hongwaimac",
                "");

        // Copied under fixed keys that do not depend on the login.
        SharedPrefsUtil.putString(context, "push_puduct_id", productId);
        SharedPrefsUtil.putString(context, "push_mac", mac);

        // Topic is productId/mac/out.json: product p1 and MAC aa give p1/aa/out.json, and two
        // empty values give //out.json.
        getMainActivity().serviceConnector.subscribe(productId + "/" + mac + "/out.json");

    }

    private void bindViews() {
        // Read before applyBrand clears the stored value, so the title still shows the saved
        // brand.
        brandName = SharedPrefsUtil.getString(context, loginId
                + "brandname", "");
        titleText.setText(brandName);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_show_data);
        modeText = (TextView) rootView.findViewById(R.id.tv_mode);
        coolModeIcon = (ImageView) rootView.findViewById(R.id.iv_mode_cool);
        heatModeIcon = (ImageView) rootView.findViewById(R.id.iv_mode_heat);
        dryModeIcon = (ImageView) rootView.findViewById(R.id.iv_mode_dry);
        fanModeIcon = (ImageView) rootView.findViewById(R.id.iv_mode_fan);
        autoModeIcon = (ImageView) rootView.findViewById(R.id.iv_mode_auto);

        temperatureText = (TextView) rootView.findViewById(R.id.tv_weendu);
        statusIcon = (ImageView) rootView.findViewById(R.id.status_yaoqiulouchu);
        windDirectionText = (TextView) rootView
                .findViewById(R.id.tv_fengxiangjiaodu);
        swingText = (TextView) rootView.findViewById(R.id.tv_fengxiang);
        fanSpeedText = (TextView) rootView.findViewById(R.id.tv_fengliang);
        windLevel1Icon = (ImageView) rootView
                .findViewById(R.id.status_fengxian_1);
        windLevel2Icon = (ImageView) rootView
                .findViewById(R.id.status_fengxian_2);
        windLevel3Icon = (ImageView) rootView
                .findViewById(R.id.status_fengxian_3);

        powerButton = (ImageView) rootView.findViewById(R.id.ib_power);
        modeButton = (Button) rootView.findViewById(R.id.btn_mode);
        heatButton = (Button) rootView.findViewById(R.id.btn_heat);
        coolButton = (Button) rootView.findViewById(R.id.btn_cool);
        tempUpButton = (TextView) rootView.findViewById(R.id.serachButton);
        tempDownButton = (TextView) rootView.findViewById(R.id.addButton);
        filterButton = (Button) rootView.findViewById(R.id.btn_ltulv);
        windDirectionButton = (Button) rootView.findViewById(R.id.btn_fengxiang);
        sweepButton = (Button) rootView.findViewById(R.id.btn_sweep);
        nextButton = (Button) rootView.findViewById(R.id.nextButton);
        editButton = (Button) rootView.findViewById(R.id.editButton);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        controlPanel =(RelativeLayout)rootView.findViewById(R.id.rl_mask);

        // Every view listed here routes to onClick, which dispatches on view id. The five text
        // views have no case there, so tapping one only runs the power check and the publish step.
        modeText.setOnClickListener(this);
        temperatureText.setOnClickListener(this);
        windDirectionText.setOnClickListener(this);
        swingText.setOnClickListener(this);
        fanSpeedText.setOnClickListener(this);

        powerButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        heatButton.setOnClickListener(this);
        coolButton.setOnClickListener(this);
        tempUpButton.setOnClickListener(this);
        tempDownButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        windDirectionButton.setOnClickListener(this);
        sweepButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Runs last, so infraredRequester, which loadRemoteProduct creates, is already in place.
        applyBrand();
    }

    /**
     * 应用厂商
     */
    private void applyBrand() {
        // Falls back to a built-in brand name when none is stored.
        String brandName = SharedPrefsUtil.getString(context, loginId
                + "brandname", "奥克斯");

        // Clearing the stored name means a later call sends the fallback name unless a new name
        // has been stored meanwhile.
        SharedPrefsUtil.putString(context, loginId + "brandname", "");

        infraredRequester.sendInfraredData(brandName);

    }

    /**
     * 重置状态
     */
    @SuppressLint("UseSparseArrays")
    final void restoreAcState() {

        // Restores the state string saved under "AC" + mac + brand; an empty string is passed
        // straight to the manager.
        String quickPatternString = SharedPrefsUtil.getString(context, "AC" + mac + brandName, "");
        // setACState receives the saved string unchanged; refreshControls then redraws every
        // control from the manager.
        acManager.setACState(quickPatternString);
        refreshControls();

    }

    /**
     * 更新ui界面信息
     */
    private void refreshControls() {

        // A restored state in power state 1 is toggled once before anything is drawn.
        if (acManager.getPowerState() == 1) {
            acManager.changePowerState();
        }
        // updatePowerViews reads modeText before updateModeViews sets it, but updateModeViews then
        // resets all five mode icons, so the new mode's icon is the one left visible.
        updatePowerViews();
        updateModeViews();
        updateTemperatureViews();
        updateFanSpeed();
        updateSwingPosition();
        updateSwingViews();
        // Button labels follow getWindDirectBtnType: 0 marks direction as unavailable, 1 marks
        // sweep as unavailable, 2 enables both; any other value leaves both labels as they were.
        if (acManager.getWindDirectBtnType() == 0) {
            windDirectionButton.setText("不能调整风向");
            sweepButton.setText("扫风");
        } else if (acManager.getWindDirectBtnType() == 1) {
            sweepButton.setText("不能调整扫风");
            windDirectionButton.setText("风向");
        } else if (acManager.getWindDirectBtnType() == 2) {
            windDirectionButton.setText("风向");
            sweepButton.setText("扫风");
        }
    }

    /**
     * Fan speed 0 means auto and hides all three bars; speeds 1 to 3 set the bar drawables. When
     * isWindSpeedEnabled() is false, or the speed falls outside 0 to 3, nothing changes.
     */
    private void updateFanSpeed() {
        int speed = acManager.getCurrentACModel().getWindSpeed();
        if (acManager.getCurrentACModel().isWindSpeedEnabled()) {

            switch (speed) {
                case 0:
                    fanSpeedText.setText("自动风量");
                    windLevel1Icon.setVisibility(View.INVISIBLE);
                    windLevel2Icon.setVisibility(View.INVISIBLE);
                    windLevel3Icon.setVisibility(View.INVISIBLE);
                    break;
                // Lower speeds swap leading bars to status_fengxian_2: speed 1 changes two bars,
                // speed 2 changes one, speed 3 none.
                case 1:
                    fanSpeedText.setText("低");
                    windLevel1Icon.setVisibility(View.VISIBLE);
                    windLevel2Icon.setVisibility(View.VISIBLE);
                    windLevel3Icon.setVisibility(View.VISIBLE);
                    windLevel1Icon
                            .setBackgroundResource(R.drawable.status_fengxian_2);
                    windLevel2Icon
                            .setBackgroundResource(R.drawable.status_fengxian_2);
                    windLevel3Icon
                            .setBackgroundResource(R.drawable.status_fengxian);
                    break;
                case 2:
                    fanSpeedText.setText("中");
                    windLevel1Icon.setVisibility(View.VISIBLE);
                    windLevel2Icon.setVisibility(View.VISIBLE);
                    windLevel3Icon.setVisibility(View.VISIBLE);
                    windLevel1Icon
                            .setBackgroundResource(R.drawable.status_fengxian_2);
                    windLevel2Icon
                            .setBackgroundResource(R.drawable.status_fengxian);
                    windLevel3Icon
                            .setBackgroundResource(R.drawable.status_fengxian);
                    break;
                case 3:
                    fanSpeedText.setText("高");
                    windLevel1Icon.setVisibility(View.VISIBLE);
                    windLevel2Icon.setVisibility(View.VISIBLE);
                    windLevel3Icon.setVisibility(View.VISIBLE);
                    windLevel1Icon
                            .setBackgroundResource(R.drawable.status_fengxian);
                    windLevel2Icon
                            .setBackgroundResource(R.drawable.status_fengxian);
                    windLevel3Icon
                            .setBackgroundResource(R.drawable.status_fengxian);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 更新开关
     */
    private void updatePowerViews() {
        // Power state 1 hides every readout, all mode icons and the control panel. Any other state
        // shows them, then re-runs the fan and swing updates, which may hide some of them again.
        if (acManager.getPowerState() == 1) {
            modeText.setVisibility(View.INVISIBLE);
            temperatureText.setVisibility(View.INVISIBLE);
            windDirectionText.setVisibility(View.INVISIBLE);
            fanSpeedText.setVisibility(View.INVISIBLE);
            swingText.setVisibility(View.INVISIBLE);
            temperatureText.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.INVISIBLE);
            windLevel1Icon.setVisibility(View.INVISIBLE);
            windLevel2Icon.setVisibility(View.INVISIBLE);
            windLevel3Icon.setVisibility(View.INVISIBLE);
            coolModeIcon.setVisibility(View.INVISIBLE);
            heatModeIcon.setVisibility(View.INVISIBLE);
            dryModeIcon.setVisibility(View.INVISIBLE);
            fanModeIcon.setVisibility(View.INVISIBLE);
            autoModeIcon.setVisibility(View.INVISIBLE);
            controlPanel.setVisibility(View.INVISIBLE);
            powerButton.setBackgroundResource(R.drawable.ksair_power_out);
        } else {
            modeText.setVisibility(View.INVISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
            windDirectionText.setVisibility(View.VISIBLE);
            fanSpeedText.setVisibility(View.VISIBLE);
            swingText.setVisibility(View.VISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            windLevel1Icon.setVisibility(View.VISIBLE);
            windLevel2Icon.setVisibility(View.VISIBLE);
            windLevel3Icon.setVisibility(View.VISIBLE);
            controlPanel.setVisibility(View.VISIBLE);
            // Automatic fan speed and automatic direction hide their bars and swing label again.
            updateFanSpeed();
            updateSwingViews();

            // The mode icon is chosen from modeText's current text, set by updateModeViews. Any
            // other text, including an empty label, shows the fan icon; modeText itself stays
            // hidden in both branches.
            String mode = modeText.getText().toString().trim();
            if ("自动".equals(mode)) {
                autoModeIcon.setVisibility(View.VISIBLE);
            } else if ("除湿".equals(mode)) {
                dryModeIcon.setVisibility(View.VISIBLE);
            } else if ("制冷".equals(mode)) {
                coolModeIcon.setVisibility(View.VISIBLE);
            } else if ("制热".equals(mode)) {
                heatModeIcon.setVisibility(View.VISIBLE);
            } else {
                fanModeIcon.setVisibility(View.VISIBLE);
            }

            powerButton.setBackgroundResource(R.drawable.ksair_power_on);
        }

    }

    /**
     * 更新摇动风向
     */
    private void updateSwingViews() {
        // The direction label is always shown. Its text and the swing label change only when
        // getWindDirectBtnType is 2; there, direction 0 reads as automatic and hides the swing
        // label.
        windDirectionText.setVisibility(View.VISIBLE);
        int swingMode = acManager.getCurrentACModel().getUDWindDirect();// 摇动的样式
        if (acManager.getWindDirectBtnType() == 2) {
            if (swingMode == 0) {
                windDirectionText.setText("自动风向");
                swingText.setVisibility(View.INVISIBLE);
            } else {
                windDirectionText.setText("手动风向");
                swingText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Labels swingPosition after wrapping 3 to 0: starting at 0, three clicks read 中, 上, then 下
     * again. Any value outside 0 to 2 after the wrap leaves the text unchanged.
     */
    private void updateSwingPosition() {
        swingText.setVisibility(View.VISIBLE);
        windDirectionText.setVisibility(View.VISIBLE);
        if (swingPosition == 3) {
            swingPosition = 0;
        }
        switch (swingPosition) {
            case 0:
                swingText.setText("下");
                break;
            case 1:
                swingText.setText("中");
                break;
            case 2:
                swingText.setText("上");
                break;
            default:
                break;
        }
    }

    /**
     * Maps getModel() values 0 to 4 to cooling, heating, auto, fan and dry, setting the label and
     * exactly one visible mode icon; other values change neither. modeText stays hidden, and
     * updatePowerViews reads its text to pick the icon.
     */
    private void updateModeViews() {
        modeText.setVisibility(View.INVISIBLE);
        switch (acManager.getCurrentACModel().getModel()) {
            case 0:
                modeText.setText("制冷");
                coolModeIcon.setVisibility(View.VISIBLE);
                heatModeIcon.setVisibility(View.INVISIBLE);
                dryModeIcon.setVisibility(View.INVISIBLE);
                fanModeIcon.setVisibility(View.INVISIBLE);
                autoModeIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                modeText.setText("制热");
                coolModeIcon.setVisibility(View.INVISIBLE);
                heatModeIcon.setVisibility(View.VISIBLE);
                dryModeIcon.setVisibility(View.INVISIBLE);
                fanModeIcon.setVisibility(View.INVISIBLE);
                autoModeIcon.setVisibility(View.INVISIBLE);
                break;
            case 2:
                modeText.setText("自动");
                coolModeIcon.setVisibility(View.INVISIBLE);
                heatModeIcon.setVisibility(View.INVISIBLE);
                dryModeIcon.setVisibility(View.INVISIBLE);
                fanModeIcon.setVisibility(View.INVISIBLE);
                autoModeIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                modeText.setText("送风");
                coolModeIcon.setVisibility(View.INVISIBLE);
                heatModeIcon.setVisibility(View.INVISIBLE);
                dryModeIcon.setVisibility(View.INVISIBLE);
                fanModeIcon.setVisibility(View.VISIBLE);
                autoModeIcon.setVisibility(View.INVISIBLE);
                break;
            case 4:
                modeText.setText("除湿");
                coolModeIcon.setVisibility(View.INVISIBLE);
                heatModeIcon.setVisibility(View.INVISIBLE);
                dryModeIcon.setVisibility(View.VISIBLE);
                fanModeIcon.setVisibility(View.INVISIBLE);
                autoModeIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        if (acManager.getCurrentACModel().isWindSpeedEnabled()) {
            windDirectionText.setVisibility(View.VISIBLE);
        } else {
            windDirectionText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTemperatureViews() {
        // When isTemperatureEnabled() is false the temperature keeps its last text and both step buttons are
        // disabled.
        if (acManager.getCurrentACModel().isTemperatureEnabled()) {
            temperatureText.setText(acManager.getCurrentACModel().getTemperature() + "");
            tempUpButton.setEnabled(true);
            tempDownButton.setEnabled(true);
        } else {
            tempUpButton.setEnabled(false);
            tempDownButton.setEnabled(false);
        }
    }

    /**
     * Returns false, so this fragment never consumes the back press itself.
     */
    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Any button except power pressed in power state 1 first toggles power and redraws. If the
        // manager throws here, the click is dropped without any change or publish.
        try {
            if (v.getId() != R.id.ib_power
                    && acManager.getPowerState() == 1) {

                acManager.changePowerState();
                updatePowerViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        // Each case changes the manager first and then redraws only the views that this change
        // affects.
        switch (v.getId()) {
            case R.id.ib_power:// 开关
                acManager.changePowerState();
                updatePowerViews();
                break;
            // A mode change can alter which settings are enabled, so temperature, fan and swing
            // views are all redrawn.
            case R.id.btn_mode:
                acManager.changeACModel();
                updateModeViews();
                updateTemperatureViews();
                updateFanSpeed();
                updateSwingPosition();
                updateSwingViews();
                break;
            case R.id.btn_heat:
                // Heat and cool switch only when the manager reports the mode as usable; otherwise
                // the click still reaches the publish step below.
                if (acManager.isHeatCanUse()) {
                    acManager.changeModelToHeatOrCool(1);
                    updateModeViews();
                    updateTemperatureViews();
                }
                break;
            case R.id.btn_cool:
                if (acManager.isCoolCanUse()) {
                    acManager.changeModelToHeatOrCool(0);
                    updateModeViews();
                    updateTemperatureViews();
                }
                break;
            case R.id.serachButton:// 温度＋
                acManager.getCurrentACModel().temperatureUp();
                updateTemperatureViews();
                break;
            case R.id.addButton:// 温度-
                acManager.getCurrentACModel().temperatureDown();
                updateTemperatureViews();
                break;
            case R.id.btn_ltulv:

                acManager.getCurrentACModel().changeWindSpeed();
                updateFanSpeed();
                break;
            case R.id.btn_fengxiang:// 风向

                // Changes the direction in the manager and advances swingPosition, whose label
                // cycles through the three positions.
                acManager.getCurrentACModel().changeUDWindDirect(false);
                swingPosition++;
                updateSwingPosition();
                updateSwingViews();
                break;
            case R.id.btn_sweep:// 扫风
                // Sweep toggles only when both controls are available (type 2): direction 0 calls
                // changeUDWindDirect(false), and any other value calls it with true.
                if (acManager.getWindDirectBtnType() == 2) {
                    if (acManager.getCurrentACModel().getUDWindDirect() == 0) {
                        acManager.getCurrentACModel().changeUDWindDirect(false);
                    } else {
                        acManager.getCurrentACModel().changeUDWindDirect(true);
                    }
                }

                updateSwingViews();
                break;
            case R.id.editButton:// 编辑
                // The text field and the dialog are stored in fields of this fragment, which both
                // button listeners receive.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = View.inflate(context, R.layout.dialog_add_category,
                        null);
                nameEditText = (EditText) view.findViewById(R.id.editText);
                nameEditText.setTypeface(((MainActivity)getActivity()).iconTypeface);
                Button confirmButton = (Button) view.findViewById(R.id.confirmButton);
                Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
                confirmButton.setTypeface(((MainActivity)getActivity()).iconTypeface);
                cancelButton.setTypeface(((MainActivity)getActivity()).iconTypeface);
                confirmButton.setOnClickListener(new AcNameConfirmListener(this));
                cancelButton.setOnClickListener(new DismissClickListener(this));
                builder.setView(view);
                editDialog = builder.create();
                editDialog.show();
                // Setting abc to 1 makes this click skip the IR publish below, which then resets
                // the flag to 0.
                SharedPrefsUtil.putString(context, "abc", "1");
                break;

            case R.id.nextButton:
                // productIndex wraps: with three products it goes 0, 1, 2, 0; with an empty list
                // the check fails and it stays 0.
                contentLayout.setClickable(false);
                contentLayout.setFocusable(false);
                if (productIndex < productList.size() - 1) {
                    productIndex++;
                } else {
                    productIndex = 0;
                }

                SharedPrefsUtil.putString(context, "abc", "1");
                // Message 1 goes to uiHandler; the publish below is skipped because abc is now 1.
                uiHandler.sendEmptyMessage(1);
                break;

            default:
                break;
        }

        // abc defaults to 0, so a click publishes unless the edit or next button set the flag
        // during this same click.
        String status = SharedPrefsUtil.getString(context, "abc", "0");

        if ("0".equals(status)) {


            // The payload holds a fixed 04 prefix, the pattern length, the carrier frequency and
            // each pattern value, comma separated. A pattern [9000, 4500] gives
            // {"infrare":"04,2,38000,9000,4500"}.
            int[] pattern = acManager.getACIRPatternIntArray();
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < pattern.length; j++) {
                buffer.append(",").append(pattern[j]);
            }

            String res = pattern.length + ",";

            res = "{\"infrare\":\"04," + res + carrierFrequency + buffer.toString() + "\"}";

            getMainActivity().serviceConnector.publish(res);


        } else {
            // Resetting here means only the single click that set the flag skips publishing.
            SharedPrefsUtil.putString(context, "abc", "0");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // loadRemoteProduct must come before bindViews, which uses infraredRequester and titleText.
        rootView = inflater.inflate(R.layout.fragment_ac, container, false);
        loadRemoteProduct();
        bindViews();
        return rootView;
    }


    @Override
    public void onPause() {
        // Pairs with init in onResume; the same manager instance is released and reinitialized on
        // each pause and resume.
        acManager.release();
        // Uses the same page name as onPageStart in onResume.
        com.stats.agent.StatsAgent.onPageEnd("AcConfigFragment");//统计页面
        super.onPause();
    }

    @Override
    public void onResume() {
        acManager.init();
        com.stats.agent.StatsAgent.onPageStart("AcConfigFragment");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
