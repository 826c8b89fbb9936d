/*
 * Second screen of device setup, shown once a device has reported in. It reads the product id and
 * mac saved by EasyLinkSearchFragment, activates the device and, on view creation, answers every
 * cached device socket. The user picks a room and a name. The connect button stores them under
 * keys built from product id and mac, shows a progress dialog and starts ConfigWaitThread, whose
 * message 0 reaches ConfigResultHandler to finish on the device list. The back button opens a
 * fresh search screen instead of popping.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.EasyLinkTasks;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.StaticCache;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressLint("ValidFragment")
public class EasyLinkConfigFragment extends BaseFragment
        implements View.OnClickListener {

    private View rootView;
    private ImageView productImage;
    private ImageView bedroomIcon;
    private ImageView carIcon;
    private ImageView livingRoomIcon;
    private ImageView kitchenIcon;
    private ImageView toiletIcon;
    private ImageView otherIcon;
    private EditText nameEdit;
    private Button connectButton;

    /**
     * mac and productId come from preferences in setupViews; mac is package-visible because
     * ConfigWaitThread reads it.
     */
    String mac;
    private String productId;

    private ProgressBar progressBar;
    /**
     * Created anew on each connect press and dismissed by ConfigWaitThread; it is null until the
     * first press.
     */
    ProgressDialog progressDialog = null;
    /**
     * Built at construction, so ConfigResultHandler runs on the looper of the thread that
     * constructs the fragment.
     */
    Handler configHandler = new ConfigResultHandler(this);

    /**
     * The defaults match the bedroom icon, so a user who picks no room stores the bedroom values;
     * the other icon clears location to empty.
     */
    private String location = "主卧";
    private String roomImage = "main_bed";

    public EasyLinkConfigFragment(Context context) {
        super(context);
        // Keeps this instance across activity recreation; the no-argument constructor does not set
        // this, so only fragments built with a context are retained.
        setRetainInstance(true);
    }

    public EasyLinkConfigFragment() {
        super();
    }

    /**
     * titleText and backButton are used right after initView(rootView), so rootView must already
     * be inflated and initView must come first.
     */
    private void setupViews() {
        initView(rootView);
        // Empty strings are the defaults when parseDeviceInfo has not stored a device yet, and
        // activateDevice then gets an empty mac.
        mac = SharedPrefsUtil.getString(context, "mac", "");
        productId = SharedPrefsUtil.getString(context, "product_id", "");
        EasyLinkTasks.activateDevice(context, mac);

        backButton.setVisibility(View.VISIBLE);
        productImage = (ImageView) rootView.findViewById(R.id.product_image);
        bedroomIcon = (ImageView) rootView.findViewById(R.id.bedroom_icon);
        carIcon = (ImageView) rootView.findViewById(R.id.car_icon);
        livingRoomIcon = (ImageView) rootView.findViewById(R.id.living_room_icon);
        kitchenIcon = (ImageView) rootView.findViewById(R.id.kitchen_icon);
        toiletIcon = (ImageView) rootView.findViewById(R.id.toilet_icon);
        otherIcon = (ImageView) rootView.findViewById(R.id.other_icon);
        nameEdit = (EditText) rootView.findViewById(R.id.name_edit);
        connectButton = (Button) rootView.findViewById(R.id.connect_button);
        progressBar = new ProgressBar(context);

        backButton.setOnClickListener(new ShowSearchClickListener(this));

        // Only the three listed product ids change the title and image; any other id keeps the
        // layout's defaults.
        if ("480c9af9".equals(productId) || "8c22a4d6".equals(productId)) {
            titleText.setText("智能插座");
            productImage.setBackgroundResource(R.drawable.add_socket_success);
        } else if ("a4dcc167".equals(productId)) {
            titleText.setText("空气净化器");
            productImage.setBackgroundResource(R.drawable.add_airpurifier_success);
        }
    }

    // Answers every device that reported in with an empty JSON body, then forgets and closes its socket.
    private void respondToClients() {
        // Iterates over a copy, as entries are removed from both maps inside this loop.
        for (Map.Entry entry : (Set<Map.Entry>) new HashMap(StaticCache.primaryMap).entrySet()) {
            Map<String, Object> jsonMap = new HashMap<>();
            String jsonBody = "";
            // A name with no cached socket is skipped and stays in both maps.
            Socket client = (Socket) StaticCache.secondaryMap.get(entry.getKey());
            if (null != client) {
                jsonBody = buildResponseBody();
                // The length is counted in chars: for "{ }" it is 3, and the body is plain ASCII,
                // so chars equal bytes.
                int contentLength = jsonBody.length();
                try {
                    OutputStream os = client.getOutputStream();
                    // A bare HTTP/1.1 200 reply; the blank line after the headers separates them
                    // from the body.
                    String responseHeader =
                            "HTTP/1.1 200 OK\r\n"
                                    + "Content-Type: " + "application/json" + "\r\n"
                                    + "Content-Length: " + contentLength + "\r\n"
                                    + "Connection: keep-alive\r\n"
                                    + "\r\n";

                    String httpResponse =
                            responseHeader + jsonBody;

                    os.write((httpResponse).getBytes());
                    // Entries are removed only after a successful write, so an IOException leaves
                    // them cached for the next call.
                    StaticCache.secondaryMap.remove(entry.getKey());
                    StaticCache.primaryMap.remove(entry.getKey());
                    os.close();
                    client.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String buildResponseBody() {
        return "{ }";
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    /**
     * Each room icon leaves exactly one of the five room icons selected and sets the location text
     * and image name stored on connect. other_icon leads to ConfigPlaceFragment instead, and
     * connect_button saves everything and starts configuration.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bedroom_icon:
                bedroomIcon.setSelected(true);
                carIcon.setSelected(false);
                livingRoomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                location = "主卧";
                roomImage = "main_bed";
                break;
            case R.id.car_icon:
                bedroomIcon.setSelected(false);
                carIcon.setSelected(true);
                livingRoomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                location = "车载";
                roomImage = "car";
                break;
            case R.id.living_room_icon:
                bedroomIcon.setSelected(false);
                carIcon.setSelected(false);
                livingRoomIcon.setSelected(true);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                location = "客厅";
                roomImage = "livingroom";
                break;
            case R.id.kitchen_icon:
                bedroomIcon.setSelected(false);
                carIcon.setSelected(false);
                livingRoomIcon.setSelected(false);
                kitchenIcon.setSelected(true);
                toiletIcon.setSelected(false);
                location = "厨房";
                roomImage = "kitchen";
                break;
            case R.id.toilet_icon:
                bedroomIcon.setSelected(false);
                carIcon.setSelected(false);
                livingRoomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(true);
                location = "厕所";
                roomImage = "toliet";
                break;
            case R.id.other_icon:
                bedroomIcon.setSelected(false);
                carIcon.setSelected(false);
                livingRoomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                // With an empty name it toasts and returns, leaving all room icons cleared and
                // location unchanged.
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "请给设备选择名称", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    SharedPrefsUtil.putString(context, "configname", name);
                    ConfigPlaceFragment easyLinkConfigPlaceFragment = new ConfigPlaceFragment(context);
                    replaceFragment(easyLinkConfigPlaceFragment);
                }
                // This runs after the replace, so location is cleared even though this screen is
                // being left.
                location = "";
                break;
            case R.id.connect_button:
                String deviceName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName)) {
                    Toast.makeText(context, "请给设备选择名称", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Keys join the product id and the lower-cased mac: product id "abcd1234" with
                    // mac "0A1B2C3D4E5F" stores the name under
                    // "product_nameabcd1234/0a1b2c3d4e5f".
                    SharedPrefsUtil.putString(context, "product_name_product_id", productId);
                    SharedPrefsUtil.putString(context, "product_name_mac", mac.toLowerCase());
                    SharedPrefsUtil.putString(context, "product_name" + productId + "/" + mac.toLowerCase(), deviceName);
                    SharedPrefsUtil.putString(context, "location" + productId + "/" + mac.toLowerCase(), location);
                    SharedPrefsUtil.putString(context, "roomimage" + productId + "/" + mac.toLowerCase(), roomImage);
                }
                // authorizeKey runs here on the UI thread and again in ConfigWaitThread before
                // success is reported.
                EasyLinkTasks.authorizeKey(context, mac);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                progressDialog = new ProgressDialog(context);
                //设置ProgressDialog 标题
                progressDialog.setTitle("配置中");
                progressDialog.setMessage("正在配置设备请稍候");
                progressDialog.setIndeterminate(true);
                // Cancelable, so the user can close the dialog; ConfigWaitThread still dismisses
                // it and posts message 0.
                progressDialog.setCancelable(true);
                //显示 ProgressDialog
                progressDialog.show();
                AlertDialog dialog = builder.create();
                // The wait runs on its own thread so the dialog can be shown while authorization
                // and the 1.5 s pause happen.
                ConfigWaitThread configWaitThread = new ConfigWaitThread(this);
                configWaitThread.start();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_easylink_config, container, false);
        // setupViews finds the views, so the listeners below must be attached after it.
        setupViews();

        connectButton.setOnClickListener(this);
        bedroomIcon.setOnClickListener(this);
        carIcon.setOnClickListener(this);
        livingRoomIcon.setOnClickListener(this);
        kitchenIcon.setOnClickListener(this);
        toiletIcon.setOnClickListener(this);
        otherIcon.setOnClickListener(this);
        // Replies to device sockets cached by DeviceMessageListener during the search; this runs
        // each time the view is created.
        respondToClients();
        return rootView;
    }

    /**
     * onPause and onResume bracket this page for StatsAgent under the same name.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("EasyLinkConfigFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("EasyLinkConfigFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
