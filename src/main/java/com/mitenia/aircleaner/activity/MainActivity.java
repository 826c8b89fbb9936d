/*
 * Main tabbed screen after login. onCreate builds the tab bar. initData then logs in again with
 * stored credentials, creates the four tab fragments, configures push, opens the database, and
 * loads the key id, which leads to MQTT subscribing; it also starts location and infrared setup
 * and shows the first tab. Tabs swap fragments in R.id.container, and deeper screens are stacked
 * with addFragmentToBackStack. backHandler, set by fragments and by the back-stack listener,
 * decides what back does. dbUtils, loginId and keyId are shared by these steps and by the callback
 * objects that receive this activity.
 */
package com.mitenia.aircleaner.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.kookong.sdk.xiaomi.KookongSDK;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Ac;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.dao.Place;
import com.mitenia.aircleaner.dao.Room;
import com.mitenia.aircleaner.fragment.AirConditionFragment;
import com.mitenia.aircleaner.fragment.BaseFragment;
import com.mitenia.aircleaner.fragment.DeviceManageFragment;
import com.mitenia.aircleaner.fragment.BackHandledInterface;
import com.mitenia.aircleaner.fragment.RobotFragment;
import com.mitenia.aircleaner.fragment.SettingFragment;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.EasyLinkTasks;
import com.mitenia.aircleaner.utils.InfraredRequester;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.RobotManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;
import com.mitenia.aircleaner.utils.StringCallback;
import com.mitenia.aircleaner.utils.UserRegistrationService;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener, BackHandledInterface {
	String TAG = "MainActiviy---";
	private Fragment currentFragment;
	private TextView tabAirText;
	private TextView tabDeviceText;
	private TextView tabRobotText;
	private TextView tabSettingText;
	public Typeface iconTypeface;
	public RelativeLayout tabAirLayout;
	public LinearLayout tabBarLayout;
	public RelativeLayout tabAirLayoutBox;
	public RelativeLayout tabDeviceLayout;
	public RelativeLayout tabRobotLayout;
	public Handler mainHandler = new FamilySyncHandler(this);
	public com.lidroid.xutils.DbUtils dbUtils;
	public mqtt.MqttConnector serviceConnector;
	public ImageView tabIconAir;
	public ImageView tabIconDevice;
	public ImageView tabIconRobot;
	public ImageView tabIconSetting;
	private AirConditionFragment airConditionFragment;
	private SettingFragment settingFragment;
	private DeviceManageFragment myDeviceFragment;
	private RobotFragment robotFragment;
	String loginId;
	public List devices;
	public List<String> sharedFamilies = new ArrayList<String>();
	private BaseFragment backHandler;
	public List<String> sharedShareIds = new ArrayList<String>();
	public List<String> ownerFamilies = new ArrayList<String>();
	public List<String> ownerShareIds = new ArrayList<String>();
	DeviceApiHelper deviceApi;
	JSONArray sharedUsers;
	JSONArray keyInfo;
	JSONArray ownerUsers;
	int authReplyCount;
	int sharedUserIndex;
	private SharedPreferences configPrefs;
	private Display display;
	Context context;
	public ImageView floatingIcon;
	String keyId;
	//双击退出
	private long exitTime = 0;
	long[] touchTimes = new long[2];
	private List tabFragments;

	LocationClient locationClient;
	final MqttClientManager.MqttResultListener shareListener = new MqttMessageHandler(this);

	/**
	 * Every listener in this list sees each touch in dispatchTouchEvent before normal dispatch.
	 */
	private ArrayList touchListeners = new ArrayList(10);
	int unusedCounter = 0;
	public Bitmap downloadedFace = null;
	public LocationReceiver locationListener = new LocationReceiver(this);
	public List brandNames = new ArrayList();
	
	public InfraredRequester remoteControlManager;
	private StringCallback brandListCallback = new BrandListCallback(this);
	TagAliasCallback tagAliasCallback = new PushTagAliasCallback(this);
	JSONObject brandJson;

	
	/**
	 * 初始化定位
	 */
	private void initLocation(){
		// Location updates are requested every 60 seconds with GPS, address and direction. They go
		// to locationListener until onDestroy stops the client.
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(60 * 1000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	private void initDatabaseAndListeners() {
		try {
			// The Family table is emptied before the two authorization queries are sent; if the
			// delete throws, both queries are skipped.
			dbUtils.deleteAll(Family.class);
			// Shared ("share") and owned ("owner") authorizations are requested separately, and
			// each is handled by its own callback.
			EasyLinkApi.getInstance(context).queryAuthorization("share", new ShareAuthCallback(this));
			EasyLinkApi.getInstance(context).queryAuthorization("owner", new OwnerAuthCallback(this));
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	private void initTabs() {
		tabAirText = (TextView)findViewById(R.id.tabAirText);
		tabDeviceText = (TextView)findViewById(R.id.tabDeviceText);
		tabRobotText = (TextView)findViewById(R.id.tabRobotText);
		tabSettingText = (TextView)findViewById(R.id.tabSettingText);
		// iconTypeface must already be loaded; onCreate does this before calling initTabs.
		tabAirText.setTypeface(iconTypeface);
		tabDeviceText.setTypeface(iconTypeface);
		tabRobotText.setTypeface(iconTypeface);
		tabSettingText.setTypeface(iconTypeface);
		tabIconAir = (ImageView)findViewById(R.id.tabIconAir);
		tabIconDevice = (ImageView)findViewById(R.id.tabIconDevice);
		tabIconRobot = (ImageView)findViewById(R.id.tabIconRobot);
		tabIconSetting = (ImageView)findViewById(R.id.tabIconSetting);
		tabAirLayoutBox = (RelativeLayout)findViewById(R.id.tabAirLayoutBox);
		tabDeviceLayout = (RelativeLayout)findViewById(R.id.tabDeviceLayout);
		tabRobotLayout = (RelativeLayout)findViewById(R.id.tabRobotLayout);
		tabAirLayout = (RelativeLayout)findViewById(R.id.tabAirLayout);
		tabBarLayout = (LinearLayout)findViewById(R.id.tabBarLayout);
		EasyLinkTasks.fetchKeyInfo(context);
		tabAirLayoutBox.setOnClickListener(this);
		tabDeviceLayout.setOnClickListener(this);
		tabRobotLayout.setOnClickListener(this);
		// tabAirLayout is the settings tab: onClick maps it to tabIconSetting and the fourth
		// fragment.
		tabAirLayout.setOnClickListener(this);
	}

	private void initData() {
		// loginId is read first because the push, key id and device steps below all build
		// preference keys or queries from it.
		loginId = SharedPrefsUtil.getString(this, "login_id", "");
		deviceApi = new DeviceApiHelper(context);
		//重新登录账号
		loginUser();
		UserRegistrationService.getInstance(context).login(loginId);
		initFragments();
		initPush();
		// initDb creates dbUtils, so nothing before this line may touch the database;
		// refreshDeviceData at the end depends on it.
		initDb();
		loadKeyId();
		loadNickname();
		initLocation();
		initKookong();
		// This step needs the tab icons from initTabs, which onCreate runs before initData.
		showDefaultFragment();
		refreshDeviceData();
	}

	/**
	 * Re-sends the stored account and password; the result is delivered to
	 * PasswordChangedCallback.
	 */
	private void loginUser() {
		String password = SharedPrefsUtil.getString(this, "password", "");
		EasyLinkApi.getInstance(this).loginUser(loginId, password, new PasswordChangedCallback(this));
	}
	
	private void initFragments() {
		airConditionFragment = new AirConditionFragment(context);
		settingFragment = new SettingFragment(context);
		myDeviceFragment = new DeviceManageFragment(context);
		robotFragment = new RobotFragment(context);
		// The list order fixes the indexes used in onClick: 0 air, 1 device, 2 robot, 3 settings.
		tabFragments = new ArrayList();
		tabFragments.add(airConditionFragment);
		tabFragments.add(myDeviceFragment);
		tabFragments.add(robotFragment);
		tabFragments.add(settingFragment);
	}
	
	private void initPush() {
		SoundAndVibrationHelper.getInstance(this);
		// Settings are stored per account under loginId plus a suffix. Sound and vibration default
		// to off ("0"), and push defaults to on ("1").
		String soundSetting = SharedPrefsUtil.getString(this, loginId+"voice", "0");
		String vibrateSetting =  SharedPrefsUtil.getString(this, loginId+"shake", "0");
		String pushSetting =  SharedPrefsUtil.getString(this, loginId+"jpush", "1");
		// Only the exact string "0" disables push; any other value re-saves "1" and keeps push on.
		if("0".equals(pushSetting)){
			JPushInterface.stopPush(context.getApplicationContext());
		}else{
			SharedPrefsUtil.putString(context, loginId+"jpush", "1");
			String tagSetting =  SharedPrefsUtil.getString(this, loginId+"setTag", "0");
			// The account id is registered as the push tag only while the account's setTag flag is
			// still "0", its default; the result goes to tagAliasCallback.
			if("0".equals(tagSetting)){
				Set set = new LinkedHashSet();
				set.add(loginId);
				JPushInterface.setTags(context, set, tagAliasCallback);
			}
		}
		SoundAndVibrationHelper.setSoundEnabled("1".equals(soundSetting));
		SoundAndVibrationHelper.setVibrateEnabled("1".equals(vibrateSetting));
	}
	
	private void initDb() {
		com.lidroid.xutils.DbUtils.DaoConfig config = new com.lidroid.xutils.DbUtils.DaoConfig(this);
		config.setDbName("izhiwo");
		config.setDbVersion(1);
		dbUtils = com.lidroid.xutils.DbUtils.create(this);
		try {
			// Each table is created only if missing, so this can repeat on every start. An
			// exception stops the remaining creations and is only printed.
			dbUtils.createTableIfNotExist(Device.class);
			dbUtils.createTableIfNotExist(GridRobot.class);
			dbUtils.createTableIfNotExist(Family.class);
			dbUtils.createTableIfNotExist(Place.class);
			dbUtils.createTableIfNotExist(Room.class);
			dbUtils.createTableIfNotExist(Ac.class);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}
	
	private void loadKeyId() {
		// The token saved under loginId+"loginToken" becomes part of a second key, loginId+token,
		// under which the key id is cached.
		String savedToken = SharedPrefsUtil.getString(this, loginId+"loginToken", "");
		String token = SharedPrefsUtil.getString(context, loginId+savedToken, "");
		// With a cached key id, subscribing starts at once. Otherwise the key id is requested for
		// the token, and DeviceIdCallback receives that token.
		if(!TextUtils.isEmpty(token)){
			keyId = SharedPrefsUtil.getString(context, loginId+savedToken, "");
			startSubscribing();
		}else{
			EasyLinkApi.getInstance(this).getKeyInfo(savedToken, new DeviceIdCallback(this, savedToken));
		}
	}
	
	/**
	 * Each call starts a new SubscribeThread. The method is not private, so callback classes that
	 * hold this activity can call it once keyId is known.
	 */
	final void startSubscribing(){
		try{
			SubscribeThread subscribeThread = new SubscribeThread(this);
			subscribeThread.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void loadNickname() {
		EasyLinkApi.getInstance(this).getUserInfo(new NicknameCallback(MainActivity.this));
	}

	private void initKookong() {
		try {
			// An init failure is only printed; the InfraredRequester below is still created.
			KookongSDK.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Responses to the infrared request are delivered to brandListCallback.
		remoteControlManager = new InfraredRequester(context, brandListCallback);
		remoteControlManager.sendInfraredControl("5");
	}
	
	private void showDefaultFragment() {
		// currentFragment is non-null only when onCreate restored it from saved state, in which
		// case no first tab is added.
		if(currentFragment == null){
			tabIconAir.setSelected(true);
			tabIconDevice.setSelected(false);
			tabIconRobot.setSelected(false);
			tabIconSetting.setSelected(false);
			// The selected tab's own layout is made unclickable so tapping it again does nothing,
			// matching onClick.
			tabAirLayoutBox.setClickable(false);
			tabRobotLayout.setClickable(true);
			tabDeviceLayout.setClickable(true);
			tabAirLayout.setClickable(true);
			// The first tab is shown with a new AirConditionFragment, separate from the instance
			// in tabFragments that onClick uses.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new AirConditionFragment(context)).commit();
		}
	}
	
	/**
	 * 按当前小时刷新当前用户各设备的数据
	 */
	private void refreshDeviceData() {
		SimpleDateFormat dateformat=new SimpleDateFormat("HH");
		String hour=dateformat.format(new java.util.Date());
		String time = "";
		// "HH" always yields two digits and the leading zero is dropped: "07" becomes "7", "00"
		// becomes "0", and "15" stays "15".
		if(hour.startsWith("0")){
			time = hour.substring(1);
		}else{
			time = hour;
		}
		List devices = new ArrayList();
		// Any failure, from the query or from inside the loop, is swallowed silently and the
		// remaining devices are skipped.
		try {
			devices = dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", loginId));
			for(int i=0;i<devices.size();i++){
				// Each device is refreshed under the key productid + "/" + mac, with the current
				// hour as an int.
				RobotManager.getInstance(context).refreshData(((Device)devices.get(i)).getProductid()+"/"+((Device)devices.get(i)).getMac(), Integer.parseInt(time));
			}
		} catch (Exception e) {
		}
	}
	
	public void hideKeyboard(EditText editText, Context context) {
		InputMethodManager manager = ((InputMethodManager)context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// The keyboard is hidden for the window that holds editText, using the input method
		// service of the given context.
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	@Override
	public void setSelectedFragment(BaseFragment fragment) {
		// Fragments call this to become the handler that onBackPressed consults.
		backHandler = fragment;
	}
	
	public void replaceFragment(Fragment fragment){
		try {
			// The fragment is added over the current content rather than swapped, and without a
			// back-stack entry, so back does not remove it; commit failures are only printed.
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fragments stacked here are removed one at a time by the pop in onBackPressed.
	 */
	public void addFragmentToBackStack(Fragment fragment){
		//加入返回栈，不指定名字
		getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.container, fragment).commit();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every registered interceptor sees the event first, and nothing they do stops the normal
		// dispatch that follows.
		Iterator iterator = this.touchListeners.iterator();
		while(iterator.hasNext()) {
			TouchInterceptor touchListener = (TouchInterceptor)iterator.next();
			touchListener.interceptTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	
	/**
	 * 查询设备后启动子线程
	 */
	public void loadDevices() {
		// On a DbException devices stays an empty list, and DeviceOutThread is started either way.
		devices = new ArrayList();
		devices.clear();
		try {
			devices = dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", loginId));
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
		DeviceOutThread deviceOutThread = new DeviceOutThread(this);
		deviceOutThread.start();
	}
	
	public void loadFamilyInfo() {
		// dbUtils must already exist from initDb, which is why onCreate calls this after initData.
		deviceApi.setDbUtils(dbUtils);
	}
	
	public void loadFamilyDevices() { 
		RobotManager.getInstance(context).fetchRobot(dbUtils);
	}

	public void initFloatingIcon() {
		configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		floatingIcon = (ImageView)findViewById(R.id.floatingIcon);
		display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The icon returns to its last saved position, or to 150, 150 when none is saved. The cast
		// below requires its parent to be a FrameLayout.
		int leftMargin = configPrefs.getInt("lastX", 150);
		int topMargin = configPrefs.getInt("lastY", 150);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)floatingIcon.getLayoutParams();
		params.leftMargin = leftMargin;
		params.topMargin = topMargin;
		floatingIcon.setLayoutParams(params);
	}
	
	public void syncDevices() {
		// keyId must already be set, either by loadKeyId or by DeviceIdCallback.
		EasyLinkApi.getInstance(context).bindAppUserDevice(keyId, "YOUR_APP_ID", new DeviceSyncCallback(MainActivity.this));
	}

	public void refreshFamilies() {
		EasyLinkApi.getInstance(context).queryAuthorization("owner", new UserListCallback(MainActivity.this));
	}
	
	public void downloadUserFace(){
		LogUtil.logDebug(TAG, "------downLoadUserFace---------------------");
		try {
			// The request body is a single form field, userId, taken from the stored robotuserid.
			String requestStr = "userId="+ SharedPrefsUtil.getString(context, "robotuserid", "");
			URL url = new URL("http://www.appserver.example:8080/AppServer/servlet/FaceDownLoadServlet");
			// This is a blocking HTTP call, so it must run off the main thread, where Android
			// rejects network access.
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			OutputStream out = null;
			try {
				out = conn.getOutputStream();
			} catch (Exception e) {
				e.getStackTrace();
			}
			out.write(requestStr.getBytes("utf-8"));
			LogUtil.logDebug(TAG, "--------bitmap--code--------" + conn.getResponseCode());
			// Only a 200 response is read. The decoded image is kept in downloadedFace and also
			// written as a JPEG at quality 90 to a per-account file in /sdcard/myheader/.
			if (conn.getResponseCode() == 200) {
				InputStream inputStream = conn.getInputStream();
				downloadedFace = BitmapFactory.decodeStream(inputStream);
				String loginId = SharedPrefsUtil.getString(context, "login_id", "");
				new java.io.File("/sdcard/myheader/").mkdirs();
				FileOutputStream fos = new FileOutputStream("/sdcard/myheader/"+loginId+"newpic.jpg");
				downloadedFace.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
				inputStream.close();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The exit check runs when the current fragment reports that it handled back, or when
		// nothing is on the back stack; otherwise the top entry is popped below.
		if ((backHandler != null && backHandler.isBackHandled()) || getSupportFragmentManager().getBackStackEntryCount() == 0) { 
			if (exitTime <= 0) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				long curTime = System.currentTimeMillis();
				// Example: presses at 0 ms and 1800 ms finish the activity; a second press at 2500
				// ms instead warns again and restarts the window.
				if ((curTime - exitTime) < 2000) {
					finish();
				} else {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					exitTime = curTime;
				}
			}
		} 
		else{
			// Fragments are recognised by the start of their toString(), and each listed prefix
			// makes the tab bar visible again before the pop.
			if (backHandler.toString().startsWith("RoomDetail")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("EasyLinkSearch")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("CleanerFragment")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("DeviceDetailFragment")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("ChangeNikeName")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("Location")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("ResetNameAndPlace")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("FamilyFragment")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if (backHandler.toString().startsWith("SettingsFragment") || backHandler.toString().startsWith("RePasswordFragment")) {
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			if(backHandler.toString().startsWith("AddDeviceFragment") || backHandler.toString().startsWith("AcFragment")
					|| backHandler.toString().startsWith("HongwaiAddFragment") || backHandler.toString().startsWith("EasyLinkConfig")){
				tabBarLayout.setVisibility(View.VISIBLE);
			}
			
			if (backHandler.toString().startsWith("AddRobotFragment")) {
				// Example: with 3 entries, three pops are queued plus one more, emptying the stack
				// before a new RobotFragment is added without a back-stack entry.
				int i = getSupportFragmentManager().getBackStackEntryCount();
				while(i>0){
					getSupportFragmentManager().popBackStack();
					i--;
				}
				getSupportFragmentManager().popBackStack();
				tabBarLayout.setVisibility(View.VISIBLE);
				replaceFragment(new RobotFragment(context));
			}else{
				getSupportFragmentManager().popBackStack();
			}
		}
	}
	
	
	@Override
	public void onClick(View view) {
		// The transaction starts before the switch, so an unknown view id leaves it uncommitted.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (view.getId()) {
		case R.id.tabAirLayoutBox:
			tabAirLayoutBox.setClickable(false);
			tabRobotLayout.setClickable(true);
			tabDeviceLayout.setClickable(true);
			tabAirLayout.setClickable(true);
			tabIconAir.setSelected(true);
			tabIconDevice.setSelected(false);
			tabIconRobot.setSelected(false);
			tabIconSetting.setSelected(false);
			// Each tab replaces the container content with the same stored fragment instance and a
			// tag, so repeated switches reuse those instances.
			transaction.replace(R.id.container, (Fragment)tabFragments.get(0), "AirConditionFragment").commit();
			break;
		case R.id.tabDeviceLayout:
			tabAirLayoutBox.setClickable(true);
			tabRobotLayout.setClickable(true);
			tabDeviceLayout.setClickable(false);
			tabAirLayout.setClickable(true);
			tabIconAir.setSelected(false);
			tabIconDevice.setSelected(true);
			tabIconRobot.setSelected(false);
			tabIconSetting.setSelected(false);
			transaction.replace(R.id.container, (Fragment)tabFragments.get(1),
					"MyDeviceFragment").commit();
			break;
		case R.id.tabRobotLayout:
			tabAirLayoutBox.setClickable(true);
			tabRobotLayout.setClickable(false);
			tabDeviceLayout.setClickable(true);
			tabAirLayout.setClickable(true);
			tabIconAir.setSelected(false);
			tabIconDevice.setSelected(false);
			tabIconRobot.setSelected(true);
			tabIconSetting.setSelected(false);
			transaction.replace(R.id.container, (Fragment)tabFragments.get(2),
					"RobotFragment").commit();
			break;
		case R.id.tabAirLayout:
			tabAirLayoutBox.setClickable(true);
			tabRobotLayout.setClickable(true);
			tabDeviceLayout.setClickable(true);
			tabAirLayout.setClickable(false);
			tabIconAir.setSelected(false);
			tabIconDevice.setSelected(false);
			tabIconRobot.setSelected(false);
			tabIconSetting.setSelected(true);
			transaction.replace(R.id.container, (Fragment)tabFragments.get(3),
					"SettingFragment").commit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        // The saved fragment is looked up under "mContent"; when it is found, showDefaultFragment
        // adds nothing.
        if (savedInstanceState != null)
        	currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		// context and iconTypeface must be set before initTabs, which uses both.
		context = this;
		iconTypeface = Typeface.createFromAsset(getAssets(), "FZHTJW.TTF");
		// The screen uncovered by any pop was never stopped, so its onStart doesn't select it again; done here.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			public void onBackStackChanged() {
				Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
				// Only a BaseFragment on top replaces backHandler; otherwise the previous handler
				// is kept.
				if (top instanceof BaseFragment) backHandler = (BaseFragment) top;
			}
		});
		// Order matters: initTabs creates views used by initData, and initData creates dbUtils,
		// which loadFamilyInfo and initDatabaseAndListeners use.
		initTabs();
		initData();
		loadFamilyInfo();
		initDatabaseAndListeners();
		refreshFamilies();
	}


	@Override
    protected void onDestroy() {
		SoundAndVibrationHelper.release();
        super.onDestroy();
        // This stops the location updates started in initLocation.
        locationClient.stop();
    	SharedPrefsUtil.putString(context, "currentFragment", "");
        try{
	        try{
	        	// If serviceConnector is null, the exception is swallowed and mqttClient keeps its
	        	// previous value; a non-null client is disconnected.
	        	mqttClient = serviceConnector.client;
	        }catch(Exception e){
	        }
	        if(mqttClient != null){
				mqttClient.disconnect();
			}
        }catch(org.eclipse.paho.client.mqttv3.MqttPersistenceException e){
        	e.printStackTrace();
        }catch(org.eclipse.paho.client.mqttv3.MqttException e){
        	e.printStackTrace();
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.StatsAgent.onResume(this);
	}
	
	org.eclipse.paho.client.mqttv3.MqttClient mqttClient;

	public View scheduleList;

	public SlideMenu getSlideMenu() {
		return new SlideMenu();
	}

	public static class SlideMenu {
		public void toggle() {
		}
	}
	
}
