/*
 * First screen of device setup: the user enters the Wi-Fi password for the current SSID and taps
 * start. toggleConnect then takes a multicast lock and starts EasyLinkSender with those
 * credentials and DeviceMessageListener. Device reports land in StaticCache, and parseDeviceInfo
 * turns the first usable one into a product id and mac in preferences, activates known products
 * and replaces this screen with EasyLinkConfigFragment. The started flag pairs each lock acquire
 * with one release, through toggleConnect or onStop, and stopConnect clears it.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.EasyLinkTasks;
import com.mitenia.aircleaner.utils.ErrorDialog;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.StaticCache;
import com.mitenia.aircleaner.utils.ViewAdjuster;
import com.mitenia.aircleaner.utils.WifiHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("ValidFragment")
public class EasyLinkSearchFragment extends BaseFragment
        implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    /**
     * Static and created in onCreateView; it is acquired and released only under the started flag,
     * so each acquire gets one release.
     */
    static WifiManager.MulticastLock multicastLock;

    public Context activity;
    private View rootView;
    private WifiHelper wifiHelper = null;
    private Button startButton = null;
    EditText ssidEdit = null;
    public static EditText sharedSsidEdit = null;
    EditText passwordEdit = null;
    private TextView statusText = null;
    private ErrorDialog loadingDialog = null;
    private LinearLayout progressContainer;
    private ProgressBar progressBar = null;
    /**
     * Static flag shared across instances and with ScanTimerTask; isWifiReady sets it true when
     * the check fails.
     */
    public static boolean wifiDisconnected = false;
    public static Map deviceCache = new HashMap();
    public static InetAddress gatewayAddress = null;
    /**
     * Set from WifiHelper.getIpAddress() when the helper is first built, and passed to
     * EasyLinkSender.start.
     */
    public static int serverPort;
    public static a.a.a_2 pendingDialog = null;
    public static WifiManager wifiManager = null;
    public static WifiManager.MulticastLock lock = null;
    public static Callbacks connectionCallback = null;
    public static a.a.b_2 socketMonitor = null;
    private Timer scanTimer = new Timer();
    private Timer refreshTimer = new Timer();
    public boolean connecting = false;
    private boolean autoRetry = true;
    private com.b.b.EasyLinkSender socketClient = null;
    private List scannedDevices;
    private String deviceInfo;
    private Context appContext = null;
    private SharedPreferences wifiPrefs = null;
    /**
     * Editor for the "SSID_PASSWORD" file; it is null until onCreateView runs, which
     * ConnectClickListener checks.
     */
    SharedPreferences.Editor prefsEditor = null;
    public List foundDevices = new ArrayList<Map<String, String>>();

    public boolean searching = false;

    public boolean started = false;

    private com.b.b.EasyLinkListener deviceListener = new DeviceMessageListener(this);

    private boolean rememberPassword = false;
    int retryCount = 0;

    @SuppressLint("HandlerLeak")
    private Handler stateHandler = new SearchStateHandler(this);

    private AlertDialog alertDialog = null;
    /**
     * Registered in onCreateView with four Wi-Fi actions and unregistered in onDestroy.
     */
    BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    public boolean isResumed = false;

    public EasyLinkSearchFragment() {
        super();
    }

    public EasyLinkSearchFragment(Context context) {
        super(context);
    }

    /**
     * showLoading, showError and showProgress share one lazily built ErrorDialog and pass the code
     * straight to it; SearchStateHandler calls them with 8, 7 and 6. getView() must be non-null
     * when the dialog is first built.
     */
    void showLoading(int i) {
        if (loadingDialog == null) {
            loadingDialog = new ErrorDialog(getView().getContext());
        }
        loadingDialog.showDialog(i);
    }

    void showError(int i) {
        if (loadingDialog == null) {
            loadingDialog = new ErrorDialog(getView().getContext());
        }
        loadingDialog.showDialog(i);
    }

    final void showProgress(int i) {
        if (loadingDialog == null) {
            loadingDialog = new ErrorDialog(getView().getContext());
        }
        loadingDialog.showDialog(i);
    }

    /**
     * Fills the SSID from the current connection and locks that field; with no SSID it returns at
     * once and leaves the field editable. A saved password for that SSID is restored unless the
     * stored value equals the "none" default, so a password that is literally "none" is never
     * restored.
     */
    private void restoreSsid() {
        if (getWifiHelper().getSsid() == null || getWifiHelper().getSsid().length() <= 0) {
            return;
        }
        ssidEdit = (EditText) rootView.findViewById(R.id.ssid_edit);
        ssidEdit.setText(getWifiHelper().getSsid());
        if (wifiPrefs != null) {
            String pwd = wifiPrefs.getString(getWifiHelper().getSsid(), "none");
            if (!pwd.equals("none")) {
                passwordEdit = (EditText) rootView.findViewById(R.id.password_edit);
                passwordEdit.setText(pwd);
            }
        }
        ssidEdit.setEnabled(false);
        ssidEdit.setFocusable(false);
        ssidEdit.setFocusableInTouchMode(false);
        // Resets started, so the next start tap begins sending.
        started = false;
    }

    private void initSearchView() {
        initView(rootView);
        // The tab bar is hidden here and shown again by RetryClickListener on back.
        getMainActivity().tabBarLayout.setVisibility(View.GONE);
        titleText.setText("设备搜索");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new RetryClickListener(this));
        progressContainer = (LinearLayout) rootView.findViewById(R.id.progress_container);
        startButton = (Button) rootView.findViewById(R.id.start_button);
        ssidEdit = (EditText) rootView.findViewById(R.id.ssid_edit);
        passwordEdit = (EditText) rootView.findViewById(R.id.password_edit);
        passwordEdit.requestFocus();
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.bringToFront();
        ConnectClickListener connectClickListener = new ConnectClickListener(this);
        startButton.setOnClickListener(connectClickListener);
    }

    /**
     * Starts or stops sending, depending on the started flag. started is set before the lock and
     * sender calls, so if one of them throws, the flag stays true and the next tap takes the stop
     * branch. The SSID is trimmed, but the password is sent as typed.
     */
    final void toggleConnect() {
        try {
            if (!started) {
                started = true;
                socketClient = new com.b.b.EasyLinkSender();
                // uiHandler is replaced before the sender starts, so DeviceMessageListener has a
                // handler when the first report arrives.
                uiHandler = new UpdateHandler(this);
                multicastLock.acquire();
                socketClient.start(
                        ssidEdit.getText().toString().trim(),
                        passwordEdit.getText().toString(),
                        serverPort,
                        deviceListener
                );
                progressContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                stopConnect();
                // Released after stopConnect; the acquire in the start branch is the matching
                // call.
                multicastLock.release();
            }
        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }
    }

    /**
     * Scans cached device reports in map order and stops at the first one that yields a device. It
     * saves that device's product id and mac and replaces this screen with EasyLinkConfigFragment.
     * Reports too short to parse are skipped, and if the screen change throws, the loop goes on to
     * later reports.
     */
    final void parseDeviceInfo() {
        scannedDevices = new ArrayList<>();
        scannedDevices = collectScanResults();
        for (Object scannedDevice : scannedDevices) {
            Map scanResult = (Map) scannedDevice;
            for (Object o : scanResult.keySet()) {
                String key = (String) o;
                String val = (String) scanResult.get(key);
                if ("device_info".equals(key)) {
                    // The payload after "PO" holds "<product id>/<mac>" at a fixed offset
                    if (val == null) {
                        continue;
                    }
                    // Only the text between the first and second "PO" is used.
                    String[] payloadParts = val.split("PO");
                    if (payloadParts.length < 2 || payloadParts[1].length() < 26) {
                        continue;
                    }
                    deviceInfo = payloadParts[1];
                    // Chars 4 to 25 hold the id and mac: "0000abcd1234/0a1b2c3d4e5f " gives
                    // "abcd1234/0a1b2c3d4e5f" after trim, so productId is "abcd1234" and mac is
                    // "0a1b2c3d4e5f".
                    deviceInfo = deviceInfo.substring(4,26).trim();
                    if (deviceInfo.length() < 8) {
                        continue;
                    }
                    // Without a "/", indexOf gives -1, so mac becomes the whole trimmed text.
                    String mac = deviceInfo.substring(deviceInfo.indexOf("/")+1);
                    String productId = deviceInfo.substring(0,8);
                    SharedPrefsUtil.putString(activity,"product_id",productId);
                    SharedPrefsUtil.putString(activity,"mac",mac );
                    // Each listed product id stores its own "secret" value before activation;
                    // other ids are saved but not activated.
                    if ("480c9af9".equals(productId)) {
                        SharedPrefsUtil.putString(activity, "secret", "YOUR_PRODUCT_SECRET_480c9af9");
                        EasyLinkTasks.activateDevice(activity, mac);
                    } else if ("a4dcc167".equals(productId)) {
                        SharedPrefsUtil.putString(activity, "secret", "YOUR_PRODUCT_SECRET_a4dcc167");
                        EasyLinkTasks.activateDevice(activity, mac);
                    } else if ("8c22a4d6".equals(productId)) {
                        SharedPrefsUtil.putString(activity, "secret", "YOUR_PRODUCT_SECRET_8c22a4d6");
                        EasyLinkTasks.activateDevice(activity, mac);
                    }
                    try {
                        // Pops the current back-stack entry before the config screen replaces this
                        // one; SearchStateHandler message 5 does the same.
                        getMainActivity().getSupportFragmentManager().popBackStack();
                        EasyLinkConfigFragment easyLinkConfigFragment = new EasyLinkConfigFragment(activity);
                        replaceFragment(easyLinkConfigFragment);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Lists every primaryMap entry as a map with "device_name" set to the device's "N" name and
     * "device_info" set to its raw JSON report.
     */
    @SuppressLint("NewApi")
    private List collectScanResults() {
        List resultList = new ArrayList();
        for (Object o : StaticCache.primaryMap.entrySet()) {
            Map<String, Object> jsonMap = new HashMap<>();
            Map.Entry entry = (Map.Entry) o;
            jsonMap.put("device_name", entry.getKey());
            jsonMap.put("device_info", entry.getValue());
            resultList.add(jsonMap);
        }
        return resultList;
    }

    /**
     * Does nothing unless started; it hides the progress views and stops the sender, printing any
     * failure. It leaves the multicast lock to its callers.
     */
    private void stopConnect() {
        if (started) {
            try {
                started = false;
                progressContainer.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                socketClient.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Builds WifiHelper on first use from getActivity(), so the first call needs the fragment
     * attached.
     */
    public WifiHelper getWifiHelper() {
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(getActivity());
            serverPort = wifiHelper.getIpAddress();
        }
        return wifiHelper;
    }

    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }
    public Handler listUpdateHandler = new ListUpdateHandler(this);

    UpdateHandler uiHandler = null;

    void schedulePeriodicScan() {
        // Runs ScanTimerTask after one second and then every 3*60*1000 ms, which is three minutes;
        // scanTimer is cancelled in onDestroy.
        scanTimer.scheduleAtFixedRate(new ScanTimerTask(this), 1000, 3*60*1000);
    }

    /**
     * Stores the checkbox state in rememberPassword; ConnectClickListener saves the password
     * whatever this holds.
     */
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        rememberPassword = isChecked;
    }

    /**
     * Returns false and shows ErrorDialog code 5 when Wi-Fi is not connected, using a new dialog
     * that replaces the shared one.
     */
    boolean isWifiReady(String from) {
        boolean wifiReady = true;
        if (!getWifiHelper().isWifiConnected()) {
            wifiDisconnected = true;
            wifiReady = false;
            loadingDialog = new ErrorDialog(getActivity());
            loadingDialog.showDialog(5);
        }
        return wifiReady;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            ViewAdjuster.refresh(rootView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Preferences and the multicast lock are prepared before the views and listeners, so a start
     * tap finds both ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_easylink_search, container, false);
        activity = getActivity();
        try {
            appContext = activity;
        }catch (Exception e){
            e.printStackTrace();
        }
        wifiPrefs = appContext.getSharedPreferences("SSID_PASSWORD", Context.MODE_PRIVATE);
        prefsEditor = wifiPrefs.edit();
        try {
            ViewAdjuster.init((MainActivity) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failure here is only printed, and toggleConnect then relies on whatever
            // multicastLock already holds.
            multicastLock = ((WifiManager) activity.getSystemService("wifi")).createMulticastLock("multicast.test");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skipped while connecting or after an earlier failed check has set wifiDisconnected.
        if (!connecting && !wifiDisconnected) {
            isWifiReady("ONCREATE");
        }
        // get handle to ui elements
        try {
            initSearchView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        restoreSsid();

        schedulePeriodicScan();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registered on the activity; onDestroy unregisters through the activity field captured
        // above.
        getActivity().registerReceiver(wifiReceiver, intentFilter);
        return rootView;
    }

    /**
     * stopConnect runs before and after unregistering, and the second call does nothing because
     * the first cleared started. The timer is cancelled here, but the multicast lock is released
     * only by onStop or toggleConnect.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopConnect();
        scanTimer.cancel();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; both catches just print.
            activity.unregisterReceiver(wifiReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopConnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("EasyLinkSearchFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("EasyLinkSearchFragment");
        if (!wifiDisconnected) {
            if (!connecting && !getWifiHelper().isWifiConnected()) {
            }
            wifiDisconnected = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sending stops here, so the multicast lock taken for it is released too.
        if (started)
            multicastLock.release();
        // stopConnect comes after the release check because it clears started.
        stopConnect();
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
    }
}
