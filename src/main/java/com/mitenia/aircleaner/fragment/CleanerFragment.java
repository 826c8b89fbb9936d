/*
 * Builds the purifier control screen and turns user input into JSON commands published through the
 * main activity's service connector. onCreateView inflates the layout, then initViews loads the
 * saved product id and MAC, fills the PM readouts from preferences, sets up the wheel and inflates
 * two pages whose buttons and seek bars get listener objects. initPager then attaches the pages,
 * and the device status topic is subscribed. The listeners and CleanerHandler read and write the
 * package-visible fields and on/off flags directly, so those fields are the screen's shared state.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.deletelistview.Myaircircle;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;

import wheel.mywheel.WheelAdapter;
import wheel.mywheel.WheelView;

/**
 * Lint's ValidFragment check is silenced because of the one-argument constructor; when the
 * framework re-creates the fragment it uses the empty constructor, so super(context) and
 * setRetainInstance are skipped on that path.
 */
@SuppressLint({"ValidFragment"})
public class CleanerFragment extends BaseFragment {
    private LinearLayout seekbarLayout;
    SeekBar timingSeekBar;
    SeekBar speedSeekBar;
    private ViewPager pager;
    private GalleryPagerAdapter pagerAdapter;
    ArrayList pageViews;
    ImageButton powerButton;
    ImageButton lightModeButton;
    ImageButton childLockButton;
    ImageButton anionButton;
    ImageButton timingButton;
    ImageButton uvButton;
    ImageButton keytoneButton;
    ImageButton autoModeButton;
    private View speedPage;
    private View functionPage;
    private LinearLayout switchLayout;
    // Last speed bar progress, 0 to 32; SpeedSeekListener writes it and handler message 0 pushes
    // it back to the bar.
    int speed;
    // Remaining timer value, 0 to 30 by the timing bar's range; TimingSeekListener sets it and
    // CleanerHandler counts it down.
    int timing;
    private String selectedValue;
    private TextView pmValueText;
    private TextView pmLevelText;
    private TextView devicePmText;
    private Button resetButton;
    private Button syncButton;
    boolean isBound;
    private String mac;
    private String productId;
    private TextView cityPmTitle;
    private Myaircircle airCircle;
    ImageView waterImage;
    private ImageView waterBgImage;
    private String commandState = "";
    int wheelValue;
    private View rootView;
    TextView speedText;
    private int widthPixels;
    ArrayList valueList = new ArrayList();
    WheelView wheel = null;
    String[] wheelItems = null;
    // Built with the fragment, so it posts to the looper of the thread that constructs the
    // fragment; listeners send it codes 0 and 3, and the countdown re-posts code 2.
    public Handler handler = new CleanerHandler(this);
    int lastValue = 0;
    // Switch states read and set by the button and seek bar listeners; all start false.
    public boolean powerOn = false;
    public boolean anionOn = false;
    public boolean autoOn = false;
    public boolean keytoneOn = false;
    public boolean childLockOn = false;
    public boolean uvOn = false;
    public boolean timingOn = false;
    public boolean lightModeOn = false;
    // Kept for screens 1280 pixels wide or more; adjustForScreen replaces them for narrower
    // screens.
    int waveOffsetX = 28;
    int waveOffsetY = 19;

    public CleanerFragment() {
    }

    // Retaining the instance keeps fields such as pagerAdapter and the flags across activity
    // re-creation, which is why initPager can find an adapter already made.
    public CleanerFragment(Context context) {
        super(context);
        setRetainInstance(true);
    }

    private void initPager() {
        // The first call creates and attaches the adapter; later calls only refresh it. Runs after
        // initViews, which looks up the pager.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new GalleryPagerAdapter(this);
            this.pager.setAdapter(this.pagerAdapter);
        } else {
            this.pagerAdapter.refresh();
        }
        this.pager.setOnPageChangeListener(new PageScrollListener(this));
    }

    // Picks the wave offsets for the current screen width.
    private void adjustForScreen() {
        Log.i("screen_info", this.waveOffsetX + " " + this.waveOffsetY + "screenwidth=" + this.screenWidth);
        // For example a width of 720 falls in the second band and gives 22 and 16; widths of 1280
        // or more keep the defaults 28 and 19.
        if (this.screenWidth < 500) {
            this.waveOffsetX = 9;
            this.waveOffsetY = 25;
        } else if (this.screenWidth < 750) {
            this.waveOffsetX = 22;
            this.waveOffsetY = 16;
        } else if (this.screenWidth < 1280) {
            this.waveOffsetX = 29;
            this.waveOffsetY = 18;
        }
        Log.i("screen_info", this.waveOffsetX + " " + this.waveOffsetY);
    }

    private void initViews() {
        this.initView(this.rootView);
        // Product id and MAC must be read before anything that builds keys from them: the device
        // PM key below, the wheel position key read in initWheel, and the status topic in
        // onCreateView. Missing values give empty strings, so those keys get an empty part.
        this.productId = SharedPrefsUtil.getString(this.getActivity(), "push_puduct_id", "");
        this.mac = SharedPrefsUtil.getString(this.getActivity(), "push_mac", "");
        this.adjustForScreen();
        this.getMainActivity().tabBarLayout.setVisibility(View.GONE);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new BackClickListener(this));
        // Gives nine wheel values from 0 to 80 in steps of 10.
        this.wheelItems = this.createValueRange(0, 9);
        String city = SharedPrefsUtil.getString(this.context, "currentcity", "");
        // The current city wins when non-empty; otherwise the saved cityName is used, with its own
        // default.
        String cityName = TextUtils.isEmpty(city) ? SharedPrefsUtil.getString(this.context, "cityName", "北京") : city;
        this.cityPmTitle = (TextView) this.rootView.findViewById(R.id.tv_city);
        this.cityPmTitle.setTypeface(((MainActivity) this.getActivity()).iconTypeface);
        this.cityPmTitle.setText(cityName + "PM2.5");
        this.airCircle = (Myaircircle) this.rootView.findViewById(R.id.progressBar_pm);
        this.devicePmText = (TextView) this.rootView.findViewById(R.id.tv_air_clearn_myaircircle);
        // The key is productId + "/" + mac + "pm2.5", for example "p1/aa:bbpm2.5" for id p1 and
        // MAC aa:bb; "0" shows when nothing is stored.
        String devicePm = SharedPrefsUtil.getString(this.context, this.productId + "/" + this.mac + "pm2.5", "0");
        this.devicePmText.setText(devicePm);
        this.airCircle.setPaint(1996553984);
        this.airCircle.setRadius(360);
        this.pmValueText = (TextView) this.rootView.findViewById(R.id.tv_pm);
        this.pmValueText.setTypeface(((MainActivity) this.getActivity()).iconTypeface);
        this.waterImage = (ImageView) this.rootView.findViewById(R.id.iv_point1);
        this.waterBgImage = (ImageView) this.rootView.findViewById(R.id.iv_point2);
        // Shifts the water image left by waveOffsetX pixels in 10 ms and setFillAfter holds it
        // there; it reads waveOffsetX, so it must follow adjustForScreen.
        Animation translateAnimation = new TranslateAnimation(0.0f, this.waveOffsetX * -1, 0.0f, 0.0f);
        translateAnimation.setDuration(10);
        translateAnimation.setFillAfter(true);
        this.waterImage.startAnimation(translateAnimation);
        this.pmValueText.setText(SharedPrefsUtil.getString(this.context, "pm", "50"));
        this.pmLevelText = (TextView) this.rootView.findViewById(R.id.tv_content);
        this.pmLevelText.setTypeface(((MainActivity) this.getActivity()).iconTypeface);
        this.pmLevelText.setText(SharedPrefsUtil.getString(this.context, "pm_level", "良"));
        this.wheel = (WheelView) this.rootView.findViewById(R.id.time_year);
        // Three items are visible and the wheel is cyclic, so scrolling past "80" wraps to "0".
        // initWheel must follow the wheelItems assignment, since the adapter is built from that
        // array.
        this.wheel.setVisibleItems(3);
        this.wheel.setLabel("");
        this.wheel.setCyclic(true);
        this.initWheel();
        this.pageViews = new ArrayList();
        this.speedPage = View.inflate(this.getActivity(), R.layout.fragment1, null);
        this.pageViews.add(this.speedPage);
        this.functionPage = View.inflate(this.getActivity(), R.layout.fragment2, null);
        this.pageViews.add(this.functionPage);
        // The ids do not match the field names, for example lightModeButton is btn_auto and
        // autoModeButton is btn_childlock, so go by id when editing the layouts.
        this.powerButton = (ImageButton) this.speedPage.findViewById(R.id.btn_open_close);
        this.lightModeButton = (ImageButton) this.speedPage.findViewById(R.id.btn_auto);
        this.childLockButton = (ImageButton) this.speedPage.findViewById(R.id.btn_night);
        this.anionButton = (ImageButton) this.speedPage.findViewById(R.id.btn_anion);
        this.timingButton = (ImageButton) this.functionPage.findViewById(R.id.btn_time);
        this.uvButton = (ImageButton) this.functionPage.findViewById(R.id.btn_kill);
        this.keytoneButton = (ImageButton) this.functionPage.findViewById(R.id.btn_sclien);
        this.autoModeButton = (ImageButton) this.functionPage.findViewById(R.id.btn_childlock);
        this.speedText = (TextView) this.speedPage.findViewById(R.id.tv_speed);
        this.speedText.setTypeface(((MainActivity) this.getActivity()).iconTypeface);
        this.speedText.setText("0");
        this.seekbarLayout = (LinearLayout) this.functionPage.findViewById(R.id.ll_seekbar);
        this.timingSeekBar = (SeekBar) this.functionPage.findViewById(R.id.seekBar_time);
        this.speedSeekBar = (SeekBar) this.speedPage.findViewById(R.id.seekBar_speed);
        this.widthPixels = this.getActivity().getResources().getDisplayMetrics().widthPixels;
        this.pager = (ViewPager) this.rootView.findViewById(R.id.pager);
        this.switchLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_main);
        this.titleText.setText("净化器");
        this.timingSeekBar.setMax(30);
        this.speedSeekBar.setMax(32);
        for (int i = 0; i < 200; i++) {
            this.valueList.add(Integer.valueOf(i));
        }
        // Each listener holds this fragment and works on its fields; the two seek listeners
        // publish only when the touch ends.
        this.timingButton.setOnClickListener(new TimingClickListener(this));
        this.powerButton.setOnClickListener(new PowerClickListener(this));
        this.anionButton.setOnClickListener(new AnionClickListener(this));
        this.autoModeButton.setOnClickListener(new AutoModeClickListener(this));
        this.lightModeButton.setOnClickListener(new LightModeClickListener(this));
        this.childLockButton.setOnClickListener(new ChildLockClickListener(this));
        this.uvButton.setOnClickListener(new UvClickListener(this));
        this.keytoneButton.setOnClickListener(new KeytoneClickListener(this));
        this.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        this.timingSeekBar.setOnSeekBarChangeListener(new TimingSeekListener(this));
    }

    private void initWheel() {
        // The adapter comes from wheelItems, and the change listener is added before the saved
        // position is restored.
        this.wheel.setAdapter(new WheelAdapter(this.wheelItems));
        this.wheel.addChangingListener(new WheelChangeListener(this));
        this.restoreWheelPosition();
    }

    private void bindSyncListeners() {
        // Runs only after onCreateView has found the reset and sync buttons; earlier calls would
        // hit null fields and throw.
        this.syncButton.setOnClickListener(new SyncClickListener(this));
        this.resetButton.setOnClickListener(new ResetClickListener(this));
    }

    // Stores the wheel position (value / 10) for the current device.
    void setCurrentValue(String value) {
        this.selectedValue = "" + value;
        // For example "50" is stored as "5" under "CurrentItem" plus the MAC; the value must parse
        // as an integer, which holds for every wheel label.
        SharedPrefsUtil.putString(this.getActivity(), "CurrentItem" + this.mac, String.valueOf(Integer.parseInt(this.selectedValue) / 10));
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    // Returns count strings starting at start in steps of 10; for example (0, 9) gives "0" up to "80".
    public String[] createValueRange(int start, int count) {
        String[] values = new String[count];
        for (int n = 0; n < count; n++) {
            values[n] = "" + (n * 10 + start);
        }
        return values;
    }

    void restoreWheelPosition() {
        // The saved index defaults to "5", so a device with nothing stored opens on "50", which is
        // then written back through syncWheelValue.
        this.wheel.setCurrentItem(Integer.parseInt(SharedPrefsUtil.getString(this.getActivity(), "CurrentItem" + this.mac, "5")));
        syncWheelValue();
    }

    // Receives the strings CleanerHandler passes on for message code 1 and logs each one.
    public void onMessage(String message) {
        Log.e("schwifi", message);
        if (message.equalsIgnoreCase("ok")) {
            // Nothing sets commandState, so it stays empty and an "ok" matches none of these.
            if (this.commandState.contains("open")) {
            }
            if (this.commandState.contains("anion")) {
            }
            if (this.commandState.contains("auto")) {
            }
            if (this.commandState.contains("childlock")) {
            }
        }
    }

    void syncWheelValue() {
        // Maps the current index to its label and stores it, e.g. index 3 gives "30" and stores
        // "3".
        this.setCurrentValue(this.wheelItems[this.wheel.getCurrentItem()]);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, as the fragment manager adds the returned view; rootView
        // must be set before initViews, which reads it.
        this.rootView = layoutInflater.inflate(R.layout.dev_aircleaner, viewGroup, false);
        this.initViews();
        this.initPager();
        // Listens for this device's status topic, built from the same id and MAC pair (once connected, MainActivity
        // subscribes every device's topic).
        if (this.getMainActivity().serviceConnector != null)
            this.getMainActivity().serviceConnector.subscribe(this.productId + "/" + this.mac + "/out.json");
        this.resetButton = (Button) this.rootView.findViewById(R.id.bt_reset);
        this.syncButton = (Button) this.rootView.findViewById(R.id.bt_auto);
        this.bindSyncListeners();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing begun in onResume ends here under the same page name, so the two strings
        // must stay equal.
        com.stats.agent.StatsAgent.onPageEnd("ZWCleanerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("ZWCleanerFragment");
    }
}
