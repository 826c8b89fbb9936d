/*
 * Edits the location, room icon and name of an existing device. The MAC and product id come from
 * shared preferences, and the name from "resetname". On confirm, it sends the change through
 * DeviceApiHelper, updates the matching Device row in MainActivity's database, clears the saved
 * keys and pops two fragments. Layout and click handling match the new-place screen, except that
 * the location field takes focus at start.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

@SuppressLint("ValidFragment")
public class NewPlaceFragment extends BaseFragment
        implements View.OnClickListener
{
    private ImageView bedIcon;
    private ImageView carIcon;
    private ImageView kitchenIcon;
    private ImageView livingroomIcon;
    private EditText locationInput;
    /**
     * Loaded in initViews. It is used both for the server update and as a database lookup key, and
     * cleared after a successful database update.
     */
    private String mac;
    private ImageView toiletIcon;
    private View rootView;
    private String productId;
    /**
     * Needs rootView to be inflated first. It reads the device being edited from preferences and
     * wires the confirm label, the five icons and the back button to onClick.
     */
    private void initViews()
    {
        initView(rootView);
        mac = SharedPrefsUtil.getString(context, "mac", "");
        productId = SharedPrefsUtil.getString(context, "product_id", "");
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
        // Puts focus on the location field when the page opens.
        locationInput.requestFocus();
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
     * Back pops this page only. Confirm checks the location and icon, saves them, then pops two
     * pages and shows the tab bar again.
     */
    public void onClick(View view)
    {
        // Each icon case selects one icon and clears the other four.
        switch (view.getId())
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
                // Trimmed, so input that is only spaces is rejected like empty input.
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
                    // The name comes from "resetname", with "" if it was never set, and that value
                    // is sent as the device's name.
                    String deviceName = SharedPrefsUtil.getString(context, "resetname", "");
                    // Local and set only by the chain below. Validation has already checked that
                    // one icon is selected, so it is never null here.
                    String roomImage=null;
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
                    DeviceApiHelper deviceApiHelper = new DeviceApiHelper(context);
                    // Sent before the local database update and whatever that update's result, so
                    // the server and the local row can differ if the database step fails.
                    deviceApiHelper.updateDevice(mac, deviceName, location, roomImage);
                    try
                    {
                        // Matches the device by product id, the logged-in user and MAC. All three
                        // must match the stored row.
                        Device device = this.getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where("productid", "=", this.productId).and("userid", "=", this.loginId).and("mac", "=", this.mac));
                        device.setName(deviceName);
                        device.setRoom(location);
                        device.setRoomimage(roomImage);
                        // The preference keys are cleared only after this update succeeds. On a
                        // DbException they keep their values.
                        this.getMainActivity().dbUtils.update(device, new String[0]);
                        SharedPrefsUtil.putString(context,"mac", "");
                        SharedPrefsUtil.putString(context,"product_id", "");
                    }
                    catch (DbException e)
                    {
                        // A database error is only printed. The code below still runs, so
                        // "resetname" is cleared and the pages are popped anyway.
                        e.printStackTrace();
                    }
                    SharedPrefsUtil.putString(context,"resetname", "");
                    // Leave both this page and the one it was opened from
                    this.getMainActivity().getSupportFragmentManager().popBackStack();
                    this.getMainActivity().getSupportFragmentManager().popBackStack();
                    // Shows the tab bar again after leaving the editing pages.
                    this.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public NewPlaceFragment()
    {
    }

    /**
     * Keeps nothing from its argument.
     */
    public NewPlaceFragment(Context context)
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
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
        com.stats.agent.StatsAgent.onPageEnd("NewPlaceFragment");
    }

    public void onResume()
    {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("NewPlaceFragment");
    }
}
