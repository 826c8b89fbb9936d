/*
 * Lets the user give a newly configured device a location and one of five room icons. On confirm,
 * it saves the product name, location and icon to shared preferences under keys built from product
 * id and lower-cased MAC, and starts key authorization. onCreateView inflates the layout and calls
 * initViews, which wires every click to onClick. Confirming shows a progress dialog and starts a
 * ConfigThread. That thread reads mac, progressDialog and handler from this fragment.
 * ConfigHandler then shows the tab bar and opens DeviceManageFragment.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.EasyLinkTasks;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

@SuppressLint("ValidFragment")
public class ConfigPlaceFragment extends BaseFragment
        implements View.OnClickListener
{
    private String TAG = "NewPlaceConfigFragment";
    private ImageView bedIcon;
    private ImageView carIcon;
    private ImageView kitchenIcon;
    private ImageView livingroomIcon;
    private EditText locationInput;
    /**
     * Package-private so ConfigThread can read it. Loaded in initViews, and empty when no "mac"
     * preference exists.
     */
    String mac;
    private ImageView toiletIcon;
    private View rootView;
    private String productId;
    /**
     * Created with the fragment, so ConfigThread can post to it as soon as the confirm button
     * starts the thread.
     */
    Handler handler = new ConfigHandler(this);
    /**
     * Assigned only on a valid confirm. ConfigThread dismisses it after its delay.
     */
    ProgressDialog progressDialog = null;
    /**
     * Kept across clicks. It is only rewritten when an icon is selected at confirm time, so a
     * confirm with no icon leaves the earlier value in place.
     */
    String roomImage = null;

    /**
     * Needs rootView to be inflated first. It reads the MAC and product id saved earlier, turns
     * the shared title bar into back plus a confirm label, and routes all six clicks to onClick.
     */
    private void initViews()
    {
        initView(rootView);
        mac = SharedPrefsUtil.getString(context, "mac", "");
        productId= SharedPrefsUtil.getString(context, "product_id", "");
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("其它地点");
        subtitleText.setText("确定");
        subtitleText.setVisibility(View.VISIBLE);
        bedIcon = ((ImageView)rootView.findViewById(R.id.new_place_bed_icon));
        carIcon = ((ImageView)rootView.findViewById(R.id.new_place_car_icon));
        livingroomIcon = ((ImageView)rootView.findViewById(R.id.new_place_livingroom_icon));
        kitchenIcon = ((ImageView)rootView.findViewById(R.id.new_place_kitchen_icon));
        toiletIcon = ((ImageView)rootView.findViewById(R.id.new_place_toilet_icon));
        locationInput = ((EditText)rootView.findViewById(R.id.new_place_location_input));
        subtitleText.setOnClickListener(this);
        bedIcon.setOnClickListener(this);
        carIcon.setOnClickListener(this);
        livingroomIcon.setOnClickListener(this);
        kitchenIcon.setOnClickListener(this);
        toiletIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Returns false, so this fragment does no back handling of its own.
     */
    public boolean isBackHandled()
    {
        return false;
    }

    /**
     * The back button pops one fragment. The confirm label checks the input, saves it and starts
     * configuration. Any other id does nothing.
     */
    public void onClick(View v)
    {
        // Each icon case selects one icon and clears the other four, so at most one is ever selected.
        switch (v.getId())
        {

            default:
                return;
            case R.id.btn_left:
                this.getMainActivity().getSupportFragmentManager().popBackStack();
                return;
            case R.id.new_place_bed_icon:
                bedIcon.setSelected(true);
                carIcon.setSelected(false);
                livingroomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                return;
            case R.id.new_place_car_icon:
                bedIcon.setSelected(false);
                carIcon.setSelected(true);
                livingroomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                return;
            case R.id.new_place_livingroom_icon:
                bedIcon.setSelected(false);
                carIcon.setSelected(false);
                livingroomIcon.setSelected(true);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(false);
                return;
            case R.id.new_place_kitchen_icon:
                bedIcon.setSelected(false);
                carIcon.setSelected(false);
                livingroomIcon.setSelected(false);
                kitchenIcon.setSelected(true);
                toiletIcon.setSelected(false);
                return;
            case R.id.new_place_toilet_icon:
                bedIcon.setSelected(false);
                carIcon.setSelected(false);
                livingroomIcon.setSelected(false);
                kitchenIcon.setSelected(false);
                toiletIcon.setSelected(true);
                return;
            case R.id.tv_sub_title:
                // The icon is mapped to a name before validation. For example, with the car icon
                // selected, roomImage becomes "car" even if the location then turns out empty.
                if (bedIcon.isSelected())
                    roomImage = "main_bed";
                else if (carIcon.isSelected())
                    roomImage = "car";
                else if (livingroomIcon.isSelected())
                    roomImage = "livingroom";
                else if (kitchenIcon.isSelected())
                    roomImage = "kitchen";
                else if (toiletIcon.isSelected())
                    roomImage = "toliet";
                // Trimmed, so input that is only spaces counts as empty and shows the fill-in
                // toast.
                String location = locationInput.getText().toString().trim();
                if (TextUtils.isEmpty(location))
                {
                    Toast.makeText(context, "请填写使用地点", Toast.LENGTH_SHORT).show();
                }
                else if ((!bedIcon.isSelected()) && (!carIcon.isSelected()) && (!livingroomIcon.isSelected()) && (!kitchenIcon.isSelected()) && (!toiletIcon.isSelected()))
                {
                    Toast.makeText(context, "请选择地点图标", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The product name comes from "configname", with "" if it was never set.
                    String productName = SharedPrefsUtil.getString(context, "configname", "");
                    // Device info is stored under "<key><productId>/<mac>"
                    SharedPrefsUtil.putString(context, "product_name_product_id", productId);
                    SharedPrefsUtil.putString(context, "product_name_mac", mac.toLowerCase());
                    // For example, product id "p1" and MAC "AA:BB" give the key
                    // "product_namep1/aa:bb". The lower-casing keeps keys the same whatever case
                    // the MAC was saved in.
                    SharedPrefsUtil.putString(context, "product_name" + productId + "/" + mac.toLowerCase(), productName);
                    SharedPrefsUtil.putString(context, "location" + productId + "/" + mac.toLowerCase(), location);
                    SharedPrefsUtil.putString(context, "roomimage" + productId + "/" + mac.toLowerCase(), roomImage);
                    // Authorizes with the MAC as stored, not lower-cased. ConfigThread calls
                    // authorizeKey again with the same MAC.
                    EasyLinkTasks.authorizeKey(context, mac);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle("配置中");
                    progressDialog.setMessage("正在配置设备请稍候");
                    progressDialog.setIndeterminate(true);
                    // Cancelable, so the user can close the dialog while the thread keeps running
                    // and still posts to the handler.
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    // The thread keeps a reference to this fragment and uses its context, mac,
                    // progressDialog and handler.
                    new ConfigThread(this).start();
                }
                return;
        }
    }

    public ConfigPlaceFragment()
    {
    }

    /**
     * Keeps nothing from its argument.
     */
    public ConfigPlaceFragment(Context context)
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching. The fragment manager adds the returned view to container.
        rootView = inflater.inflate(R.layout.fragment_newplace, container, false);
        initViews();
        return rootView;
    }

    /**
     * The page name given to the stats agent here matches the one in onResume, so start and end
     * pair up.
     */
    public void onPause()
    {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("NewPlaceConfigFragment");
    }

    public void onResume()
    {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("NewPlaceConfigFragment");
    }
}
