/*
 * Drives an infrared air-conditioner remote for one saved Ac record of the logged-in user. When
 * the view is created it picks the record by a stored 1-based position, loads the record's JSON IR
 * data and the last saved state string into a KKACManager, then paints the panel from the
 * manager's current model. Each click changes the manager's state, repaints the affected widgets,
 * and publishes the manager's IR pattern as a JSON message through the activity's service
 * connector. The manager is initialised on resume and released on pause, and its state string is
 * saved to shared preferences on stop under a key built from mac and brand.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kookong.sdk.xiaomi.KKACManager;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Ac;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空调控制Fragment
 *
 */
@SuppressLint("ValidFragment")
public class AcFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout acPanel;

    ///状态（模式）
    private TextView modeText;
    private TextView tempText;
    private TextView windText;
    private TextView fanSpeedText;
    private TextView swingText;
    private ImageView fanBar1;
    private ImageView fanBar2;
    private ImageView fanBar3;
    private ImageView coolIcon;
    private ImageView heatIcon;
    private ImageView dryIcon;
    private ImageView fanIcon;
    private ImageView autoIcon;
    private ImageView tempIcon;

    ///空调控制
    private Button modeButton;//模式
    private Button heatButton;
    private Button coolButton;//制冷
    private TextView tempDownText;
    private TextView tempUpText;
    private Button fanSpeedButton;
    private Button windDirectButton;
    private Button sweepButton;
    private ImageView powerIcon;//开关

    /**
     * Holds power, mode, temperature, fan and wind state; every update*Ui method reads it, every
     * click changes it, and the published IR pattern is taken from it.
     */
    private KKACManager acManager = new KKACManager();//空调数据模型管理类
    /**
     * Replaced by the database result in loadAc; the empty list is what remains only when that
     * query throws.
     */
    private List acList = new ArrayList();
    private Ac currentAc;
    private String productId;
    private String mac;
    private String brand;
    /**
     * Sent in every published message; it holds this default until loadIrJson reads the record's
     * own frequency.
     */
    String frequency = "38000";
    String remoteId;
    JSONObject irJson; //空调遥控配波形数据
    /**
     * Raw IR JSON of the selected record, passed unchanged to loadIrJson.
     */
    private String acJson;
    private View rootView;
    /**
     * Changed only by the wind-direction button and wrapped from 3 back to 0 in updateSwingUi, so
     * repeated presses cycle the label 下, 中, 上, 下.
     */
    private int swingIndex;//0:下,1:中,2:上
    /**
     * The list index is position - 1, so position 2 selects acList.get(1).
     */
    private int position;//所选空调在列表中的位置(从1开始)

    public AcFragment() {
    }

    @SuppressLint("ValidFragment")
    public AcFragment(Context context) {
        super(context);
    }

    /**
     * Each entry of the exts array becomes a map entry keyed by its tag parsed as an integer, e.g.
     * {"tag":"1","value":"..."} gives key 1, and the map is handed to initIRData with the constant
     * 100. A JSONException stops parsing at the failing key, yet the saved state is still applied
     * and the UI refreshed; a tag that is not a number throws NumberFormatException out of this
     * method.
     */
    @SuppressLint("UseSparseArrays")
    private void loadIrJson(String data) {
        HashMap<Integer, String> dataMap = new HashMap<>();
        dataMap.clear();
        try {
            irJson = new JSONObject(data);
            frequency = irJson.getString("frequency");
            remoteId = irJson.getString("remote_id");
            JSONArray datas = irJson.getJSONArray("exts");
            for (int i = 0; i < datas.length(); i++) {
                JSONObject tmpData = (JSONObject) datas.get(i);
                String tag = tmpData.getString("tag");
                String value = tmpData.getString("value");
                dataMap.put(Integer.parseInt(tag), value);
            }
            acManager.initIRData(100, dataMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 读取之前保存的状态
        String acState = SharedPrefsUtil.getString(context, "AC" + mac+brand, "");
        // Uses the "AC" + mac + brand key that onStop writes, so mac and brand must already be
        // set, which loadAc does before calling here; an empty string is passed when nothing was
        // saved.
        acManager.setACState(acState);

        // Repaints every widget, so bindViews must have run before this call.
        refreshUi();
    }

    /**
     * Chooses the current record, stores its product id and mac under the push_ keys, then binds
     * views, loads the IR data and subscribes to the device's out.json topic. The order matters:
     * titleText exists only after initView, and loadIrJson needs mac, brand and the bound widgets.
     */
    private void loadAc() {
        initView(rootView);
        // The stored position is keyed per login id and, when present, overrides the field.
        String acPosition = SharedPrefsUtil.getString(context, loginId + "ac_position", "");
        acList.clear();
        try {
            // Loads only the current login's records; on DbException the list stays empty.
            acList = getMainActivity().dbUtils.findAll(Selector.from(Ac.class).where("login_id", "=", loginId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // 位置只在打开时保存一次，再次创建视图时沿用已读到的位置
        if (!"".equals(acPosition))
            position = Integer.parseInt(acPosition);
        // Converts the 1-based position to a list index: position 1 picks the first record.
        currentAc = (Ac) acList.get(position - 1);
        brand = currentAc.getBrand();

        titleText.setText(brand);

        // Blanking the key makes the next loadAc read "" and skip the parse.
        SharedPrefsUtil.putString(context, loginId + "ac_position", "");
        productId = currentAc.getProduct_id();
        mac = currentAc.getMac();
        // The IR commands (serviceConnector.publish) go to "<push_puduct_id>/<push_mac>/in.json": this AC's host.
        SharedPrefsUtil.putString(context, "push_puduct_id", productId);
        SharedPrefsUtil.putString(context, "push_mac", mac);
        acJson = currentAc.getJson();
        bindViews();
        loadIrJson(acJson);
        getMainActivity().serviceConnector.subscribe(productId + "/" + mac + "/out.json");
    }

    /**
     * Looks up every widget in rootView and routes all of them to onClick. The status texts (mode,
     * temperature, wind, swing, fan speed) are registered too, but onClick has no case for them,
     * so tapping one only runs the power-on step and the publish.
     */
    private void bindViews() {
        modeText = rootView.findViewById(R.id.mode_text);
        coolIcon = rootView.findViewById(R.id.cool_icon);
        heatIcon = rootView.findViewById(R.id.heat_icon);
        dryIcon = rootView.findViewById(R.id.dry_icon);
        fanIcon = rootView.findViewById(R.id.fan_icon);
        autoIcon = rootView.findViewById(R.id.auto_icon);
        tempText = rootView.findViewById(R.id.temp_text);
        tempIcon = rootView.findViewById(R.id.aircon_temp_icon);
        windText = rootView.findViewById(R.id.wind_text);
        swingText = rootView.findViewById(R.id.swing_text);
        fanSpeedText = rootView.findViewById(R.id.fan_speed_text);
        fanBar1 = rootView.findViewById(R.id.fan_bar_1);
        fanBar2 = rootView.findViewById(R.id.fan_bar_2);
        fanBar3 = rootView.findViewById(R.id.fan_bar_3);

        powerIcon = rootView.findViewById(R.id.power_icon);
        modeButton = rootView.findViewById(R.id.mode_button);
        heatButton = rootView.findViewById(R.id.heat_button);
        coolButton = rootView.findViewById(R.id.cool_button);
        tempDownText = rootView.findViewById(R.id.temp_down_text);
        tempUpText = rootView.findViewById(R.id.temp_up_text);
        fanSpeedButton = rootView.findViewById(R.id.fan_speed_button);
        windDirectButton = rootView.findViewById(R.id.wind_direct_button);
        sweepButton = rootView.findViewById(R.id.sweep_button);

        acPanel = rootView.findViewById(R.id.ac_panel);

        modeText.setOnClickListener(this);
        tempText.setOnClickListener(this);
        windText.setOnClickListener(this);
        swingText.setOnClickListener(this);
        fanSpeedText.setOnClickListener(this);
        powerIcon.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        heatButton.setOnClickListener(this);
        coolButton.setOnClickListener(this);
        tempDownText.setOnClickListener(this);
        tempUpText.setOnClickListener(this);
        fanSpeedButton.setOnClickListener(this);
        windDirectButton.setOnClickListener(this);
        sweepButton.setOnClickListener(this);
    }

    /**
     * 刷新空调的UI
     */
    private void refreshUi() {

        // Order decides final visibility: power runs first, and the swing and wind repaints run
        // last and set windText and swingText visible or hidden again.
        updatePowerUi();
        updateModeUi();
        updateTempUi();
        updateFanUi();
        updateSwingUi();
        updateWindUi();

        // Labels the two wind buttons by the manager's button type: type 0 marks direction as not
        // adjustable, 1 marks sweep as not adjustable, 2 enables both labels; any other value
        // leaves the labels as they were.
        if (acManager.getWindDirectBtnType() == 0) {
            windDirectButton.setText("不能调整风向");
            sweepButton.setText("扫风");
        } else if (acManager.getWindDirectBtnType() == 1) {
            sweepButton.setText("不能调整扫风");
            windDirectButton.setText("风向");
        } else if (acManager.getWindDirectBtnType() == 2) {
            windDirectButton.setText("风向");
            sweepButton.setText("扫风");
        }

    }

    /**
     * 风量
     */
    private void updateFanUi() {
        // Maps wind speed to a label and three bars: 0 hides the bars, 1 shows two black and one
        // gray, 2 one black and two gray, 3 all gray. Nothing changes when wind speed is disabled
        // or the value is outside 0 to 3.
        int fan = acManager.getCurrentACModel().getWindSpeed();
        if (acManager.getCurrentACModel().isWindSpeedEnabled()) {
            switch (fan) {
                case 0:
                    fanSpeedText.setText("自动风量");
                    fanBar1.setVisibility(View.INVISIBLE);
                    fanBar2.setVisibility(View.INVISIBLE);
                    fanBar3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    fanSpeedText.setText("低");
                    fanBar1.setVisibility(View.VISIBLE);
                    fanBar2.setVisibility(View.VISIBLE);
                    fanBar3.setVisibility(View.VISIBLE);
                    fanBar1.setBackgroundResource(R.drawable.aircon_fan_bar_black);
                    fanBar2.setBackgroundResource(R.drawable.aircon_fan_bar_black);
                    fanBar3.setBackgroundResource(R.drawable.aircon_fan_bar_gray);
                    break;
                case 2:
                    fanSpeedText.setText("中");
                    fanBar1.setVisibility(View.VISIBLE);
                    fanBar2.setVisibility(View.VISIBLE);
                    fanBar3.setVisibility(View.VISIBLE);
                    fanBar1.setBackgroundResource(R.drawable.aircon_fan_bar_black);
                    fanBar2.setBackgroundResource(R.drawable.aircon_fan_bar_gray);
                    fanBar3.setBackgroundResource(R.drawable.aircon_fan_bar_gray);
                    break;
                case 3:
                    fanSpeedText.setText("高");
                    fanBar1.setVisibility(View.VISIBLE);
                    fanBar2.setVisibility(View.VISIBLE);
                    fanBar3.setVisibility(View.VISIBLE);
                    fanBar1.setBackgroundResource(R.drawable.aircon_fan_bar_gray);
                    fanBar2.setBackgroundResource(R.drawable.aircon_fan_bar_gray);
                    fanBar3.setBackgroundResource(R.drawable.aircon_fan_bar_gray);
                    break;
            }

        }
    }

    /**
     * 开关空调
     */
    private void updatePowerUi() {
        // Power state 1 is treated as off and hides every status widget and the panel. Otherwise
        // texts, bars and panel are shown and one mode icon is chosen from modeText's current
        // label, so updateModeUi must have set that label first; any label other than the four
        // checked, such as 送风, shows the fan icon. modeText itself stays hidden in both branches.
        if (acManager.getPowerState() == 1) {
            modeText.setVisibility(View.INVISIBLE);
            tempText.setVisibility(View.INVISIBLE);
            windText.setVisibility(View.INVISIBLE);
            fanSpeedText.setVisibility(View.INVISIBLE);
            swingText.setVisibility(View.INVISIBLE);
            tempText.setVisibility(View.INVISIBLE);
            tempIcon.setVisibility(View.INVISIBLE);
            fanBar1.setVisibility(View.INVISIBLE);
            fanBar2.setVisibility(View.INVISIBLE);
            fanBar3.setVisibility(View.INVISIBLE);
            coolIcon.setVisibility(View.INVISIBLE);
            heatIcon.setVisibility(View.INVISIBLE);
            dryIcon.setVisibility(View.INVISIBLE);
            fanIcon.setVisibility(View.INVISIBLE);
            autoIcon.setVisibility(View.INVISIBLE);
            acPanel.setVisibility(View.INVISIBLE);
            powerIcon.setBackgroundResource(R.drawable.aircon_power_switch_off);
        } else {
            modeText.setVisibility(View.INVISIBLE);
            tempText.setVisibility(View.VISIBLE);
            windText.setVisibility(View.VISIBLE);
            fanSpeedText.setVisibility(View.VISIBLE);
            swingText.setVisibility(View.VISIBLE);
            tempText.setVisibility(View.VISIBLE);
            tempIcon.setVisibility(View.VISIBLE);
            fanBar1.setVisibility(View.VISIBLE);
            fanBar2.setVisibility(View.VISIBLE);
            fanBar3.setVisibility(View.VISIBLE);
            acPanel.setVisibility(View.VISIBLE);
            String acMode = modeText.getText().toString().trim();
            if ("自动".equals(acMode)) {
                autoIcon.setVisibility(View.VISIBLE);
            } else if ("除湿".equals(acMode)) {
                dryIcon.setVisibility(View.VISIBLE);
            } else if ("制冷".equals(acMode)) {
                coolIcon.setVisibility(View.VISIBLE);
            } else if ("制热".equals(acMode)) {
                heatIcon.setVisibility(View.VISIBLE);
            } else {
                fanIcon.setVisibility(View.VISIBLE);
            }
            powerIcon.setBackgroundResource(R.drawable.aircon_power_switch_on);
        }
    }

    /**
     * 风向(摆风[自动风/手动风])
     */
    private void updateWindUi() {
        windText.setVisibility(View.VISIBLE);
        // Only button type 2 changes the label: direction 0 reads as automatic and hides
        // swingText, any other value reads as manual and shows it; windText is made visible for
        // every type.
        int wind = acManager.getCurrentACModel().getUDWindDirect();
        if (acManager.getWindDirectBtnType() == 2) {
            if (wind == 0) {
                windText.setText("自动风向");
                swingText.setVisibility(View.INVISIBLE);
            } else {
                windText.setText("手动风向");
                swingText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 扫风(上/中/下)
     */
    private void updateSwingUi() {
        // Both texts are shown first, then the index wraps so that three presses of the direction
        // button bring the label back to 下.
        swingText.setVisibility(View.VISIBLE);
        windText.setVisibility(View.VISIBLE);
        if (swingIndex == 3) {
            swingIndex = 0;
        }
        switch (swingIndex) {
            case 0:
                swingText.setText("下");
                break;
            case 1:
                swingText.setText("中");
                break;
            case 2:
                swingText.setText("上");
                break;
        }
    }

    /**
     * 模式(制冷/制热/自动/送风/除湿)
     */
    private void updateModeUi() {
        // Models 0 to 4 select one of five labels and show only that mode's icon; any other model
        // leaves label and icons unchanged. With power state 1 all five icons are hidden
        // afterwards, and windText visibility then follows whether wind speed is enabled.
        modeText.setVisibility(View.INVISIBLE);
        int model = acManager.getCurrentACModel().getModel();
        switch (model) {
            case 0://制冷
                modeText.setText("制冷");
                coolIcon.setVisibility(View.VISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                dryIcon.setVisibility(View.INVISIBLE);
                fanIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                break;
            case 1://制热
                modeText.setText("制热");
                coolIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.VISIBLE);
                dryIcon.setVisibility(View.INVISIBLE);
                fanIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                break;
            case 2://自动
                modeText.setText("自动");
                coolIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                dryIcon.setVisibility(View.INVISIBLE);
                fanIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.VISIBLE);
                break;
            case 3://送风
                modeText.setText("送风");
                coolIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                dryIcon.setVisibility(View.INVISIBLE);
                fanIcon.setVisibility(View.VISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                break;
            case 4://除湿
                modeText.setText("除湿");
                coolIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                dryIcon.setVisibility(View.VISIBLE);
                fanIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        if (acManager.getPowerState() == 1) {
            autoIcon.setVisibility(View.INVISIBLE);
            dryIcon.setVisibility(View.INVISIBLE);
            coolIcon.setVisibility(View.INVISIBLE);
            heatIcon.setVisibility(View.INVISIBLE);
            fanIcon.setVisibility(View.INVISIBLE);
        }

        if (acManager.getCurrentACModel().isWindSpeedEnabled()) {
            windText.setVisibility(View.VISIBLE);
        } else {
            windText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 温度
     */
    private void updateTempUi() {
        // When temperature is enabled the number is shown and both arrows are enabled; otherwise
        // the arrows are disabled and tempText keeps its previous text.
        if (acManager.getCurrentACModel().isTemperatureEnabled()) {
            tempText.setText(acManager.getCurrentACModel().getTemperature() + "");
            tempDownText.setEnabled(true);
            tempUpText.setEnabled(true);
        } else {
            //设置不可点
            tempDownText.setEnabled(false);
            tempUpText.setEnabled(false);
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // If the power check or toggle throws, the click ends here with no further state change
        // and nothing published.
        try {
            // 关机状态下点击其他按钮时先开机
            if (v.getId() != R.id.power_icon) {
                if (acManager.getPowerState() == 1) {
                    acManager.changePowerState();
                    updatePowerUi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (v.getId()) {
            // Toggles power both ways and repaints only the power widgets.
            case R.id.power_icon:
                acManager.changePowerState();
                updatePowerUi();
                break;
            // Temperature, fan and wind also repaint because each of those repaints reads its
            // enabled flags from the newly chosen model.
            case R.id.mode_button:
                acManager.changeACModel();
                updateModeUi();
                updateTempUi();
                updateFanUi();
                updateSwingUi();
                updateWindUi();
                break;
            case R.id.heat_button://制热
                // Applied only when the manager reports heat as usable; otherwise the click still
                // reaches the publish step with the unchanged pattern.
                if (acManager.isHeatCanUse()) {
                    acManager.changeModelToHeatOrCool(1);
                    updateModeUi();
                    updateTempUi();
                }
                break;
            case R.id.cool_button://制冷
                if (acManager.isCoolCanUse()) {
                    acManager.changeModelToHeatOrCool(0);
                    updateModeUi();
                    updateTempUi();
                }
                break;
            case R.id.temp_down_text://降温
                acManager.getCurrentACModel().temperatureDown();
                updateTempUi();
                break;
            case R.id.temp_up_text://升温
                acManager.getCurrentACModel().temperatureUp();
                updateTempUi();
                break;
            case R.id.fan_speed_button:
                acManager.getCurrentACModel().changeWindSpeed();
                updateFanUi();
                break;
            case R.id.wind_direct_button:
                // Steps the up/down direction and the local swingIndex together; swingIndex only
                // drives the 下/中/上 label.
                acManager.getCurrentACModel().changeUDWindDirect(false);
                swingIndex++;
                updateSwingUi();//扫风(上/中/下)
                updateWindUi();//风向(摆风[自动风/手动风])
                break;
            case R.id.sweep_button:
                // With button type 2, direction 0 is changed with false and any other value with
                // true; other types skip the change but still repaint and publish.
                if (acManager.getWindDirectBtnType() == 2) {
                    if (acManager.getCurrentACModel().getUDWindDirect() == 0) {
                        acManager.getCurrentACModel().changeUDWindDirect(false);
                    } else {
                        acManager.getCurrentACModel().changeUDWindDirect(true);
                    }
                }
                updateWindUi();
                break;
            default:
                break;
        }

        // Builds the payload after every click: "04,", the pattern length, the frequency, then
        // each pattern value with a leading comma. For a pattern {9000, 4500} at 38000 this
        // publishes {"infrare":"04,2,38000,9000,4500"}.
        int[] pattern = acManager.getACIRPatternIntArray();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < pattern.length; i++) {
            buffer.append("," + pattern[i]);
        }
        String count = pattern.length + ",";
        getMainActivity().serviceConnector.publish("{\"infrare\":\"04,"
                + count + frequency + buffer.toString() + "\"}");
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ac, container, false);
        // rootView must be assigned before this call, since loadAc binds every widget from it.
        loadAc();
        return rootView;
    }

    @Override
    public void onPause() {
        // Paired with init in onResume, so the manager is released for as long as the fragment is
        // paused.
        acManager.release();
        StatsAgent.onPageEnd("AcFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        acManager.init();
        StatsAgent.onPageStart("AcFragment");
        super.onResume();
    }

    @Override
    public void onStop() {
        // Saved under the key loadIrJson reads, so the next view creation for the same mac and
        // brand restores this state.
        String acState = acManager.getACState();//获取空调的状态(状态码)
        SharedPrefsUtil.putString(context, "AC" + mac + brand, acState);//保存空调的状态(状态码)
        super.onStop();
    }

}
