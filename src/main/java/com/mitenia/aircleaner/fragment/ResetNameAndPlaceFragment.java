/*
 * Edits a device's name and room. initViews fills the form from shared preferences ("mac",
 * "product_id", "resetname", "resetroom"). The room icons act as a single-choice group that sets
 * roomName and roomImage together. Confirm writes both to the matching Device row, then sends them
 * through DeviceApiHelper and navigates on. The save icon instead hands the typed name to
 * NewPlaceFragment through the "resetname" preference.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

@SuppressLint("ValidFragment")
public class ResetNameAndPlaceFragment extends BaseFragment implements
		OnClickListener {
	private View rootView;
	private EditText nameEdit;
	private Button confirmButton;
	private ImageView mainBedIcon, carIcon, livingRoomIcon,kitchenIcon,toiletIcon;
	private ImageView saveIcon;
	/**
	 * Both stay empty when the stored room label matches none of the five icons, and they are
	 * written to the device in that state on confirm.
	 */
	private String roomName = "";
	private String roomImage = "";
	private String mac,productId;
	private ImageView deviceIcon;

	public ResetNameAndPlaceFragment() {

	}

	public ResetNameAndPlaceFragment(Context context) {
	}

	/**
	 * initView runs first, before backButton and titleText are touched. The tab bar stays hidden
	 * until back or confirm shows it again.
	 */
	private void initViews() {
		initView(rootView);
		getMainActivity().tabBarLayout.setVisibility(View.GONE);
		mac = SharedPrefsUtil.getString(context, "mac", "");
		productId = SharedPrefsUtil.getString(context, "product_id", "");
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("修改设备");
		deviceIcon=(ImageView) rootView.findViewById(R.id.iv_resetname);
		nameEdit = (EditText) rootView.findViewById(R.id.et_place);
		mainBedIcon = (ImageView) rootView.findViewById(R.id.iv_mainbed);
		 carIcon = (ImageView) rootView.findViewById(R.id.iv_car);
		 livingRoomIcon = (ImageView) rootView.findViewById(R.id.iv_livingroom);
		kitchenIcon = (ImageView) rootView.findViewById(R.id.iv_kitchen);
		toiletIcon = (ImageView) rootView.findViewById(R.id.iv_toilet);
		saveIcon = (ImageView) rootView.findViewById(R.id.iv_place_save);
		nameEdit.setText(SharedPrefsUtil.getString(context, "resetname", ""));
		// The pending name is cleared right after it is read, so it is used for only one opening
		// of this screen.
		SharedPrefsUtil.putString(context, "resetname", "");
		nameEdit.requestFocus();
		confirmButton = (Button) rootView.findViewById(R.id.confirm);
		// Each known room label selects its icon and sets the image key that is stored with it.
		// For example, a stored kitchen label selects kitchenIcon and sets roomImage to "kitchen".
		roomName = SharedPrefsUtil.getString(context, "resetroom", "");
		if ("主卧".equals(roomName)) {
			mainBedIcon.setSelected(true);
			roomImage = "main_bed";
		} else if ("车载".equals(roomName)) {
			carIcon.setSelected(true);
			roomImage="car";
		} else if ("客厅".equals(roomName)) {
			livingRoomIcon.setSelected(true);
			roomImage="livingroom";
		} else if ("厨房".equals(roomName)) {
			kitchenIcon.setSelected(true);
			roomImage="kitchen";
		} else if ("厕所".equals(roomName)) {
			toiletIcon.setSelected(true);
			roomImage="toliet";
		}
		// The product id picks the title and grey device icon. Any other id keeps the default
		// title set above and the layout's icon.
		if ("480c9af9".equals(productId) || "8c22a4d6".equals(productId)) {
			titleText.setText("智能插座");
			deviceIcon.setBackgroundResource(R.drawable.chazuo_grey);
		} else if ("a4dcc167".equals(productId)) {
			titleText.setText("空气净化器");
			deviceIcon.setBackgroundResource(R.drawable.jinghuaqi_grey);
		}
	}

	/**
	 * Reports back presses as unhandled.
	 */
	@Override
	public boolean isBackHandled() {

		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
			getMainActivity().getSupportFragmentManager().popBackStack();
			break;
		case R.id.confirm:
			String name = nameEdit.getText().toString().trim();
			// mac and product_id are cleared from preferences, but the copies read in initViews
			// are still used for the lookup and the API call below.
			SharedPrefsUtil.putString(context, "mac", "");
			SharedPrefsUtil.putString(context, "product_id", "");
			try {
				// The row is matched on product id, the login id, and mac together.
				Device device = getMainActivity().dbUtils
						.findFirst(Selector.from(Device.class)
								.where("productid", "=", productId)
								.and("userid", "=", loginId)
								.and("mac", "=", mac));
				device.setName(name);
				device.setRoom(roomName);
				device.setRoomimage(roomImage);
				getMainActivity().dbUtils.update(device, new String[0]);
				// The local row is updated before the server call, so both carry the same name,
				// room and image key.
				new DeviceApiHelper(context).updateDevice(mac, name, roomName, roomImage);
			} catch (DbException e) {
				e.printStackTrace();
			}
			getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
			// The "jump" preference picks the screen to return to. Any value other than
			// "AirConditionFragment" leads to DeviceManageFragment.
			if("AirConditionFragment".equals(SharedPrefsUtil.getString(context, "jump", ""))){
				 pushFragment(new AirConditionFragment(context)); 
			}else {
				pushFragment(new DeviceManageFragment(context)); 
			}
			break;
		// Each room icon selects itself, deselects the other four, and sets the matching label and
		// image key as a pair.
		case R.id.iv_mainbed:
			mainBedIcon.setSelected(true);
			carIcon.setSelected(false);
			livingRoomIcon.setSelected(false);
			kitchenIcon.setSelected(false);
			toiletIcon.setSelected(false);
			roomName = "主卧";
			roomImage = "main_bed";
			break;
		case R.id.iv_car:
			mainBedIcon.setSelected(false);
			carIcon.setSelected(true);
			livingRoomIcon.setSelected(false);
			kitchenIcon.setSelected(false);
			toiletIcon.setSelected(false);
			roomName = "车载";
			roomImage = "car";
			break;
		case R.id.iv_livingroom:
			mainBedIcon.setSelected(false);
			carIcon.setSelected(false);
			livingRoomIcon.setSelected(true);
			kitchenIcon.setSelected(false);
			toiletIcon.setSelected(false);
			roomName ="客厅";
			roomImage = "livingroom";
			break;
		case R.id.iv_kitchen:
			mainBedIcon.setSelected(false);
			carIcon.setSelected(false);
			livingRoomIcon.setSelected(false);
			kitchenIcon.setSelected(true);
			toiletIcon.setSelected(false);
			roomName = "厨房";
			roomImage = "kitchen";
			break;
		case R.id.iv_toilet:
			mainBedIcon.setSelected(false);
			carIcon.setSelected(false);
			livingRoomIcon.setSelected(false);
			kitchenIcon.setSelected(false);
			toiletIcon.setSelected(true);
			roomName = "厕所";
			roomImage = "toliet";
			break;
		// An empty or whitespace-only name shows a toast and stays on this screen.
		case R.id.iv_place_save:
			if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
				ToastUtil.showToast(((MainActivity) context), "设备名字不能为空");
			}else {
				mainBedIcon.setSelected(false);
				carIcon.setSelected(false);
				livingRoomIcon.setSelected(false);
				kitchenIcon.setSelected(false);
				toiletIcon.setSelected(false);
				String pendingName = nameEdit.getText().toString().trim();
				// The trimmed name is parked under "resetname", where initViews reads it back the
				// next time this screen opens.
				SharedPrefsUtil.putString(context, "resetname", pendingName);
				replaceFragment(new NewPlaceFragment(context));
				// The room choice is dropped because a new place is being defined instead.
				roomName ="";
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatsAgent.onPageEnd("ResetNameAndPlaceFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatsAgent.onPageStart("ResetNameAndPlaceFragment");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_new_place2, container,
				false);
		initViews();
		// Listeners are attached only after initViews, because the views are looked up there.
		confirmButton.setOnClickListener(this);
		mainBedIcon.setOnClickListener(this);
		carIcon.setOnClickListener(this);
		livingRoomIcon.setOnClickListener(this);
		kitchenIcon.setOnClickListener(this);
		toiletIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveIcon.setOnClickListener(this);

		return rootView;
	}
}
