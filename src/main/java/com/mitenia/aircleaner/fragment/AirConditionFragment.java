/*
 * Shows the air-condition tab: a pull-to-refresh list whose header shows cached outdoor weather
 * and PM2.5, with the account's devices as rows. Weather data goes from a Volley request to
 * WeatherResponseListener, which stores it in fields and SharedPreferences and then posts message
 * 0 to WeatherUiHandler; updateWeatherViews reads the same preference keys back. onCreateView must
 * call initViews first, because that creates every view field, the request queue, the city DAO and
 * the adapter. On resume, each device with product id a4dcc167 that has a room gets the PM value
 * cached for a 480c9af9 device, which is pushed over MQTT and cached under the a4dcc167 device's
 * own key.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.application.Myapplication;
import com.mitenia.aircleaner.dao.Citydao;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.deletelistview.RefreshListView;
import com.mitenia.aircleaner.deletelistview.SlideView;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lint is suppressed because this fragment has a constructor that takes a Context, which lint
 * reports for fragments.
 */
@SuppressLint("ValidFragment")
public class AirConditionFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	/**
	 * The context is kept by BaseFragment and later cast to MainActivity in initViews, so callers
	 * must pass a MainActivity.
	 */
	public AirConditionFragment(Context context) {
		super(context);
	}

	TextView pmLabelText;
	private TextView tempRangeText;
	private TextView weatherText;
	TextView pmLevelText;
	private TextView temperatureText;
	private TextView cityNameText;

	/**
	 * Filled in onResume with a4dcc167 devices only; onItemClick uses devices instead.
	 */
	private List deviceList;

	private TextView humidityLabelText;
	private View rootView;
	LinearLayout infoLayout;
	private ImageView weatherIcon;
	RefreshListView listView;
	RoomReadingsAdapter adapter;
	private TextView cityText;
	private TextView tempText;
	private TextView humidityText;
	private TextView pmValueText;

	SlideView openSlideView;
	private com.android.volley.RequestQueue requestQueue;


	private Citydao cityDao;

	/**
	 * These equal the message codes 8 and 9 that ListRefreshListener posts to show or hide
	 * infoLayout.
	 */
	private final int visibleState = 8;
	private final int hiddenState = 9;
	
	public DeviceViewHolder rowHolder;

	/**
	 * Latest parsed values, set by WeatherResponseListener before it persists them; the views read
	 * the preference copies, not these fields.
	 */
	String updateTime;
	String temperature;
	String temperatureRange;
	String weatherDesc;
	String pmValue;
	String pmLevel;
	String humidityValue;

	private com.android.volley.toolbox.StringRequest weatherRequest;
	/**
	 * Backs row clicks: list row pos maps to devices.get(pos - 1). loadDevices replaces this
	 * reference with the query result.
	 */
	List devices = new ArrayList();
	/**
	 * WeatherUiHandler calls no Looper-taking super constructor, so it binds to the Looper of the
	 * thread that builds the fragment, and messages run on that thread.
	 */
	Handler handler = new WeatherUiHandler(this);

	public AirConditionFragment() {
	}

	/**
	 * Compares two "H:mm" or "HH:mm" clock strings as minutes since midnight and returns true only
	 * when time1 is more than 25 minutes after time2.
	 */
	final boolean isMoreThan25Minutes(String time1, String time2) {
		String hourStr1 = time1.split(":")[0];
		if (hourStr1.startsWith("0")) {
			hourStr1 = hourStr1.substring(1);
		}

		String minuteStr1 = time1.split(":")[1];
		if (minuteStr1.startsWith("0")) {
			minuteStr1 = minuteStr1.substring(1);
		}

		String hourStr2 = time2.split(":")[0];
		if (hourStr2.startsWith("0")) {
			hourStr2 = hourStr2.substring(1);
		}

		String minuteStr2 = time2.split(":")[1];
		if (minuteStr2.startsWith("0")) {
			minuteStr2 = minuteStr2.substring(1);
		}

		// Example: "10:30" gives 630 and "10:04" gives 604, a difference of 26, so the result is
		// true. Across midnight, "00:10" against "23:50" gives 10 - 1430, which is negative, so
		// the result is false.
		int totalMinutes1 = Integer.parseInt(hourStr1) * 60
				+ Integer.parseInt(minuteStr1);
		int totalMinutes2 = Integer.parseInt(hourStr2) * 60
				+ Integer.parseInt(minuteStr2);

		if (totalMinutes1 - totalMinutes2 > 25) {
			return true;
		}

		return false;
	}

	/**
	 * Fills the list header and the compact info bar from preferences, using fixed defaults when
	 * nothing is saved yet. It then picks a day or night icon and ends by starting a new weather
	 * request, so each call also fetches from the network.
	 */
	final void updateWeatherViews() {
		String currentCity = SharedPrefsUtil.getString(context, "currentcity",
				"");
		cityText.setText(TextUtils.isEmpty(currentCity) ? "北京" : currentCity);

		pmLabelText.setText("PM2.5: " + SharedPrefsUtil.getString(context, "pm", "150"));

		tempRangeText.setText(SharedPrefsUtil.getString(context, "temp1", ""));
		pmValueText
		.setText(SharedPrefsUtil.getString(context, "pm", "150"));
		weatherText.setText(SharedPrefsUtil.getString(context, "weather1", ""));

		temperatureText.setText(SharedPrefsUtil.getString(context, "temp", "32")
				+ "°");
		tempText.setText(SharedPrefsUtil.getString(context, "temp", "32")
				+ "°");
		humidityLabelText.setText("湿度: "
				+ SharedPrefsUtil.getString(context, "sd", "70%"));
		humidityText.setText(SharedPrefsUtil.getString(context, "sd", "70%"));

		// With no current city saved, the header falls back to the "cityName" key and then to its
		// literal default.
		if (!TextUtils.isEmpty(SharedPrefsUtil.getString(context, "currentcity",
				""))) {
			cityNameText.setText(SharedPrefsUtil.getString(context, "currentcity",
					"北京"));
		} else {
			cityNameText.setText(SharedPrefsUtil.getString(context, "cityName",
					"室外"));
		}

		pmLevelText.setText(SharedPrefsUtil.getString(context, "pm_level",
				"中度污染"));

		String weather = SharedPrefsUtil.getString(context, "weather1", "");

		// The hour is in 24-hour form. Hours 6 to 18 use day icons and every other hour uses night
		// icons, so 5 and 19 both show night.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
		Date date = new Date();
		int hour = Integer.parseInt(simpleDateFormat.format(date));
		// When the saved description matches none of the listed strings, the icon keeps whatever
		// background it already had.
		if (hour > 5 && hour < 19) {
			// 白天
			if ("多云".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_duoyun);
			} else if ("晴".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_qingtian);
			} else if ("阴".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.but_weatherui_yintian);
			} else if ("雷阵雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_leizhenyu);
			} else if ("小到中雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_xiaodaozhongyu);
			} else if ("中到大雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_zhongdadayu);
			} else if ("阵雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_zhennyu);
			} else if ("中雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_zhongyu);
			} else if ("霾".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_mai);
			} else if ("暴雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_baoxue);
			} else if ("暴雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_baoyu);
			} else if ("暴雨大暴雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_bayudadayu);
			} else if ("大暴雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_dabayu);
			} else if ("大雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_dayu);
			} else if ("小雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_xiaoxue);
			} else if ("小雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_xiaoyu);
			} else if ("小雨中雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_xiaodaozhongyu);
			} else if ("小雪中雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_xiaoxuezhongxue);
			} else if ("雾".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_wu);
			} else if ("浮尘".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_fuchen);
			} else if ("扬沙".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.biz_weatherui_yansha);
			} else if ("雨加雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.bin_weatherui_yujiaxue);
			}

		} else {
			// 晚上
			if ("多云".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_duoyun_night);
			} else if ("晴".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_qing_night);
			} else if ("阴".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_yin_night);
			} else if ("雷阵雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_leizhenyu_night);
			} else if ("小到中雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_xiaodaozhongyu_night);
			} else if ("中到大雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_zhongdadayu_night);
			} else if ("阵雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_zhenyu_night);
			} else if ("中雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_zhongyu_night);
			} else if ("霾".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_mai_night);
			} else if ("暴雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_baoxue_night);
			} else if ("暴雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_baoyu_night);
			} else if ("暴雨大暴雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_bayudadayu_night);
			} else if ("大暴雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_dabayu_night);
			} else if ("大雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_dayu_night);
			} else if ("小雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_xiaoxue_night);
			} else if ("小雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_xiaoyu_night);
			} else if ("小雨中雨".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_xiaodaozhongyu_night);
			} else if ("小雪中雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_xiaoxuezhongxue_night);
			} else if ("雾".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_wu_night);
			} else if ("浮尘".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_fuchen_night);
			} else if ("扬沙".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_yangsha_night);
			} else if ("雨加雪".equals(weather)) {
				weatherIcon.setBackgroundResource(R.drawable.weather_yujiaxue_night);
			}
		}

		// Each refresh therefore issues a request. The response saves new values, and the next
		// call to this method shows them.
		requestWeather();
	}

	/**
	 * The header is inflated on its own and handed to the list through setHeaderChild. infoLayout
	 * lives in the root layout and starts GONE until the user scrolls.
	 */
	private void initViews() {
		listView = (RefreshListView) rootView
				.findViewById(R.id.air_condition_listview);
		View headerView = View.inflate(context, R.layout.listview_air_condition,
				null);
		pmLabelText = (TextView) headerView
				.findViewById(R.id.air_condition_pm_label);
		// Requires the context to be a MainActivity whose Application is Myapplication; otherwise
		// the cast throws.
		pmLabelText.setTypeface(((Myapplication) ((MainActivity) context)
				.getApplication()).fontTypeface);
		tempRangeText = (TextView) headerView
				.findViewById(R.id.air_condition_temperature_range_textview);
		weatherText = (TextView) headerView
				.findViewById(R.id.air_condition_weather_text);
		pmLevelText = (TextView) headerView
				.findViewById(R.id.air_condition_pm_level);
		temperatureText = (TextView) headerView
				.findViewById(R.id.air_condition_temperature_textview);
		cityNameText = (TextView) headerView
				.findViewById(R.id.air_condition_city_name_textview);
		humidityLabelText = (TextView) headerView
				.findViewById(R.id.air_condition_humidity_text);
		infoLayout = (LinearLayout) rootView
				.findViewById(R.id.refreshable_list_header_info_layout);
		cityText = (TextView) infoLayout
				.findViewById(R.id.refreshable_list_header_info_city_text);
		tempText = (TextView) infoLayout
				.findViewById(R.id.refreshable_list_header_info_temperature_text);
		humidityText = (TextView) infoLayout
				.findViewById(R.id.refreshable_list_header_info_humidity_text);
		pmValueText = (TextView) infoLayout
				.findViewById(R.id.refreshable_list_header_info_pm_text);
		infoLayout.setVisibility(View.GONE);

		weatherIcon = (ImageView) headerView
				.findViewById(R.id.air_condition_weather_image);
		listView.setHeaderChild(headerView);
		initView(headerView);
		
		// Stores this fragment's name under the "jump" key every time its views are built.
		SharedPrefsUtil.putString(context, "jump", "AirConditionFragment");
		getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
		// A new queue is created each time the views are created. requestWeather needs it, so it
		// must exist before any call to that method.
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
		cityDao = new Citydao(context);
		adapter = new RoomReadingsAdapter(this);
		listView.setAdapter(adapter);
		
		titleText.setText(R.string.main_activity_title_my_device);
		
		if (((Myapplication) ((MainActivity) context).getApplication()).fontTypeface!=null) {
			humidityLabelText.setTypeface(((Myapplication) ((MainActivity) context).getApplication()).fontTypeface);
			cityNameText.setTypeface(((Myapplication) ((MainActivity) context).getApplication()).fontTypeface);
			temperatureText.setTypeface(((Myapplication) ((MainActivity) context).getApplication()).fontTypeface);
			weatherText.setTypeface(((Myapplication) ((MainActivity) context).getApplication()).fontTypeface);
			pmLevelText.setTypeface(((Myapplication) ((MainActivity) context).getApplication()).fontTypeface);
			tempRangeText.setTypeface(((Myapplication) ((MainActivity) context).getApplication()).fontTypeface);
		}
		
		// 下拉刷新
		listView.setOnRefreshListener(new ListRefreshListener(this));
	}

	/**
	 * 获取当前账号下的全部设备信息
	 */
	final void loadDevices() {
		// The list is cleared first, so a database error leaves devices empty rather than holding
		// rows from an earlier account.
		devices.clear();
		try {
			devices = getMainActivity().dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class)
					.where("userid", "=", loginId));
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求天气更新数据
	 */
	final void requestWeather() {
		// Chooses a city code in this order: the code for the saved city, then the code for 北京,
		// then a fixed literal. The code is stored under "path" and used to build the request URL.
		// With no saved city, the first lookup is skipped.
		try {
			String path = "";
			String cityName = SharedPrefsUtil.getString(context,
					"currentcity", "");

			if (!TextUtils.isEmpty(cityName)) {
				try {
					path = cityDao.findCityCode(cityName);
				} catch (Exception e) {
					path = "";
				}
			}

			// A successful lookup saves the city name again under "currentcity".
			if (path != null && !"".equals(path)) {
				SharedPrefsUtil.putString(context, "currentcity", cityName);
			} else {
				try {
					cityName = "北京";
					path = cityDao.findCityCode(cityName);
				} catch (Exception e) {
					path = "";
				}

				if (path == null || "".equals(path)) {
					path = "101010100";
				}
			}

			// The chosen code is persisted whichever fallback produced it.
			SharedPrefsUtil.putString(context, "path", path);

			// The listeners hold the fragment, so
			// responses may arrive after its views are gone unless the queue is cancelled in
			// onDestroy.
			weatherRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET,
					"http://weather.123.duba.net/static/weather_info/" + path + ".html", new WeatherResponseListener(this), new WeatherErrorListener(this));
			// Volley delivers the listener callbacks on the main thread.
			requestQueue.add(weatherRequest);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Returns false, so back presses are not consumed here.
	 */
	@Override
	public boolean isBackHandled() {
		return false;
	}

	/**
	 * 从数据库读取当前账号下 productid 为 a4dcc167 的设备
	 */
	public List getDeviceList() {

		// Starts as an empty list, so a database error returns empty. This query reads login_id
		// from preferences, unlike loadDevices, which uses loginId.
		List cleanerList = new ArrayList();
		try {
			cleanerList = getMainActivity().dbUtils
					.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class)
							.where("productid", "=", "a4dcc167")
							.and("userid", "=",
									SharedPrefsUtil.getString(context,
											"login_id", "")));

		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}

		return cleanerList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initViews creates the views, queue and DAO that updateWeatherViews
		// and requestWeather use, and then devices are loaded.
		rootView = inflater.inflate(R.layout.air_condition_fragment,
				container, false);
		initViews();
		updateWeatherViews();
		loadDevices();
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long pid) {
		
		LogUtil.logDebug("onItemClick ", "pos"+pos);
		
		
		// Position 0 is the weather header, so row pos maps to devices.get(pos - 1); for example,
		// pos 3 opens devices.get(2).
		if (pos==0) {
			return;
		} else if ("0".equals(((Device) devices.get(pos-1)).getIsowner())) {
			ToastUtil.showToast((MainActivity) context, "此用户不能进行改名操作");
		} else {
			// The index and the "productid/mac" id are saved before the fragment is replaced.
			SharedPrefsUtil.putString(context, "aircondition_position", (pos-1)+"");
			SharedPrefsUtil.putString(context, "mydevice_id", ((Device) devices.get(pos-1)).getProductid() + "/" + ((Device)
							devices.get(pos-1)).getMac());
			
			replaceFragment(new RoomDetailFragment(context));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing that onResume starts.
		com.stats.agent.StatsAgent.onPageEnd("AirConditionFragment");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Example: an a4dcc167 device in room "R" with MAC "M1", plus a 480c9af9 device in "R"
		// with MAC "M2". The PM value is read from "480c9af9/M2" + login_id + "pm" and then saved
		// under "a4dcc167/M1pm2.5".
		deviceList = getDeviceList();
		if (deviceList != null && deviceList.size() > 0) {
			for (int i = 0; i < deviceList.size(); i++) {

				String room = ((Device) deviceList.get(i)).getRoom();
				// Devices with no room are skipped: nothing is published for them and nothing is
				// cached.
				if (room != null) {
					String login_id = SharedPrefsUtil.getString(context, "login_id", "");
					List<Device> roomDeviceList;
					try {
						roomDeviceList = getMainActivity().dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class)
								.where("room", "=", room)
								.and("productid", "=", "480c9af9")
								.and("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")));
						LogUtil.logDebug("0000000000", "roomDeviceList" + roomDeviceList.size());

						if (roomDeviceList != null && roomDeviceList.size() > 0) {

							Device device1 = roomDeviceList.get(0);
							String pid = device1.getProductid() + "/" + device1.getMac();
							String pm = SharedPrefsUtil.getString(context,
									pid + login_id + "pm", "");

							LogUtil.logDebug("0000000000", "jhqList.get(i).getMac()" + (((Device) deviceList.get(i)).getMac()));
							// The push target keys are written before publish, which reads them
							// to address the device.
							SharedPrefsUtil.putString(context, "push_puduct_id", "a4dcc167");
							SharedPrefsUtil.putString(context, "push_mac", ((Device) deviceList.get(i)).getMac());
							// Sent once MQTT is connected (the connector exists only then).
							if (getMainActivity().serviceConnector != null)
								getMainActivity().serviceConnector.publish("{\"pm2.5\":" + pm + "}");

							SharedPrefsUtil.putString(context, "a4dcc167/" + ((Device) deviceList.get(i)).getMac()
									+ "pm2.5", pm);

						} else {
							// With no 480c9af9 device in the room, the first such device of any
							// room or user is used; with none at all nothing is pushed.
							Device device = getMainActivity().dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Device.class)
									.where("productid", "=", "480c9af9"));
							if (device == null) continue;

							String pid = device.getProductid() + "/" + device.getMac();

							LogUtil.logDebug("0000000000", "jhqList.get(i)  " + deviceList.get(i));
							String pm = SharedPrefsUtil.getString(context,
									pid + login_id + "pm", "");

							SharedPrefsUtil.putString(context, "push_puduct_id", "a4dcc167");
							SharedPrefsUtil.putString(context, "push_mac", ((Device) deviceList.get(i)).getMac());
							// Sent once MQTT is connected (the connector exists only then).
							if (getMainActivity().serviceConnector != null)
								getMainActivity().serviceConnector.publish("{\"pm2.5\":" + pm + "}");

							SharedPrefsUtil.putString(context, "a4dcc167/" + ((Device) deviceList.get(i)).getMac()
									+ "pm2.5", pm);

						}
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}

				}
			}
		}
		com.stats.agent.StatsAgent.onPageStart("AirConditionFragment");

	}
}
