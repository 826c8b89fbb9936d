/*
 * Lets the user pick a place on a map, set a radius around it and save it for the logged-in user.
 * onCreateView wires everything in a fixed order: preset points, then map and location client,
 * then views and stored settings, then the marker listener, then location start. That order exists
 * because the first fix handled by LocationReceiver needs the preferences, the mode flag and the
 * two preset points. The current point lives in the "config" preferences under latitude and
 * longitude, and the fix handler, the search listener, drawRadiusCircle, marker distances and the
 * save action all read or write it there. Saving inserts or updates a Place row, refreshes
 * SettingFragment and pops the back stack.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Place;
import com.mitenia.aircleaner.model.RangeBean;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check that flags fragments with non-default constructors; a no-argument
 * constructor is also kept so the system can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class LocationFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set to null in onDestroy; LocationReceiver returns early when it is null, so fixes arriving
     * after destruction are dropped.
     */
    MapView mapView;
    public LocationReceiver locationReceiver = new LocationReceiver(this);
    boolean initialized = true;

    BaiduMap baiduMap;
    LocationClient locationClient;
    Button modeButton, placeButton;
    private MyLocationConfiguration.LocationMode locationMode;
    BitmapDescriptor locationIcon;
    SharedPreferences preferences;
    int index = 0, count = 0;
    BitmapDescriptor
            //声明4个Bitmap图片变量
            iconFirst = BitmapDescriptorFactory.fromResource(R.drawable.location1),
            iconSecond = BitmapDescriptorFactory.fromResource(R.drawable.location2),
            iconThird = BitmapDescriptorFactory.fromResource(R.drawable.location3),
            iconFourth = BitmapDescriptorFactory.fromResource(R.drawable.location4);
    private LatLng currentLatLng;
    /**
     * Raw list of RangeBean that addPresetPoints fills with exactly two entries; addPresetMarkers
     * reads indexes 0 and 1.
     */
    private List presetPoints = new ArrayList<RangeBean>();

    private SeekBar distanceSeekBar;
    /**
     * Circle radius used by drawRadiusCircle and saved as the place's distance; the seek bar keeps
     * it between 150 and 1500, but initViews first sets it straight from the stored thisdistance
     * string.
     */
    int radius = 150;
    TextView distanceText;
    private EditText cityNameEdit;
    int totalPages;

    PoiSearch poiSearch;
    OnGetPoiSearchResultListener poiResultListener = new PoiSearchResultListener(this);
    private Button searchButton;
    private float savedLatitude, savedLongitude;
    LinearLayout infoLayout;
    EditText placeNameEdit;

    /**
     * Latest popup shown by MarkerClickListener; the B and C hide tasks compare against it to tell
     * whether their own popup is still the current one.
     */
    InfoWindow infoWindow;
    Marker markerA, markerB, markerC;

    private View rootView;

    public LocationFragment(Context context) {
    }

    public LocationFragment() {}

    @Override
    public boolean isBackHandled() {
        return false;
    }

    /**
     * Creates the search object lazily and routes its results to PoiSearchResultListener;
     * onDestroy releases it only if this has run.
     */
    public void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_location, container, false);
        initView(rootView);
        // Order matters here: initMap creates baiduMap and locationClient, which
        // initMarkerListener and startLocation need, and initViews sets preferences and
        // useCurrentLocation, which the first fix reads; the preset points must exist before any
        // fix calls addPresetMarkers.
        addPresetPoints();
        initMap();
        initViews();
        initMarkerListener();
        startLocation();
        return rootView;
    }

    /**
     * Builds a city search from the two edit fields, asking for 15 results per page at the given
     * page number; with an empty place name it only shows a toast and sends no request. Results
     * arrive later in PoiSearchResultListener.
     */
    private void searchPoi(int page) {
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        citySearchOption.city(cityNameEdit.getText().toString());
        String placeName = placeNameEdit.getText().toString();
        if(TextUtils.isEmpty(placeName)) {
            ToastUtil.showToast((MainActivity)context, "请输入地点名称");
        } else {
            citySearchOption.keyword(placeName);
            citySearchOption.pageCapacity(15);
            citySearchOption.pageNum(page);

            poiSearch.searchInCity(citySearchOption);
        }
    }

    /**
     * Binds the controls and loads the saved settings, deciding between adding a place (centered
     * on the device fix) and editing one (centered on the stored place).
     */
    private void initViews() {
        backButton.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);

        searchButton = (Button) rootView.findViewById(R.id.searchButton);
        // The "config" file holds the current point; with nothing stored, both coordinates read as
        // 0.
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        currentLatLng = new LatLng(preferences.getFloat("latitude", 0), preferences.getFloat("longitude", 0));

        modeButton = (Button) rootView.findViewById(R.id.modeButton);
        placeButton = (Button) rootView.findViewById(R.id.placeButton);
        distanceSeekBar = (SeekBar) rootView.findViewById(R.id.distanceSeekBar);

        infoLayout = (LinearLayout) rootView.findViewById(R.id.configuration_info);
        infoLayout.setVisibility(View.INVISIBLE);

        distanceText = (TextView) rootView.findViewById(R.id.distanceText);
        distanceText.setTypeface(((MainActivity) getActivity()).iconTypeface);

        placeNameEdit = (EditText) rootView.findViewById(R.id.placeNameEdit);
        cityNameEdit = (EditText) rootView.findViewById(R.id.cityNameEdit);

        // A "thisisuser" value of "true" means an existing place is being edited: the first fix
        // then centers on the stored place instead of the device position, and the name field is
        // prefilled with the stored name.
        if ("true".equals(SharedPrefsUtil.getString(context, "thisisuser", ""))) {
            useCurrentLocation = false;
            titleText.setText("修改地点");
            placeNameEdit.setText(SharedPrefsUtil.getString(context, "thisplacename", ""));
        } else {
            titleText.setText("添加地点");
        }

        cityNameEdit.setText(SharedPrefsUtil.getString(context, "currentcity", "北京"));
        // A max of 1350 plus the fixed offset of 150 gives radii from 150 to 1500. For example, a
        // stored "1000" gives progress 850. A non-numeric stored value makes parseInt throw.
        distanceSeekBar.setMax(1350);
        distanceSeekBar.setProgress(Integer.parseInt(SharedPrefsUtil.getString(context, "thisdistance", "1000")) - 150);
        radius = Integer.parseInt(SharedPrefsUtil.getString(context, "thisdistance", "1000"));
        distanceText.setText(SharedPrefsUtil.getString(context, "thisdistance", "1000"));

        // The listener is attached after setProgress, so the initial value does not trigger a map
        // clear and redraw; that is why radius and the label are set by hand just above.
        distanceSeekBar.setOnSeekBarChangeListener(new DistanceSeekListener(this));

        modeButton.setOnClickListener(this);
        placeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        subtitleText.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Starts in NORMAL to match the button label; each press in onClick moves on from here.
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        modeButton.setText("普通");


        initPlaceholder();
    }

    /**
     * Handles taps on the preset markers until a successful search installs the result overlay as
     * the marker listener instead.
     */
    private void initMarkerListener() {
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    /** Puts the preset points on the map as markers A and B (after a fix has cleared the map). */
    final void addPresetMarkers() {
        // Requires at least two entries in presetPoints, otherwise get throws
        // IndexOutOfBoundsException; the returned overlays are cast to Marker so
        // MarkerClickListener can compare them by identity.
        markerA = (Marker) baiduMap.addOverlay(new MarkerOptions().icon(iconFirst)
                .position(new LatLng(((RangeBean) presetPoints.get(0)).getLatitude(), ((RangeBean) presetPoints.get(0)).getLongitude())));
        markerB = (Marker) baiduMap.addOverlay(new MarkerOptions().icon(iconSecond)
                .position(new LatLng(((RangeBean) presetPoints.get(1)).getLatitude(), ((RangeBean) presetPoints.get(1)).getLongitude())));
    }

    /**
     * Clears the list first so a recreated view does not add duplicates; both points are fixed
     * coordinates.
     */
    private void addPresetPoints() {
        presetPoints.clear();

        RangeBean place1 = new RangeBean();
        place1.setLatitude(39.939724f);
        place1.setLongitude(116.425545f);

        presetPoints.add(place1);

        RangeBean place2 = new RangeBean();
        place2.setLatitude(39.926964f);
        place2.setLongitude(116.411390f);

        presetPoints.add(place2);
    }

    /**
     * Must follow initMap, which creates the client and registers LocationReceiver. The options
     * ask for GPS, address and device direction with a scan span of 2000, and LocationReceiver
     * applies only the first fix it gets.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Hides the scale and zoom controls, sets zoom 14 and enables the my-location layer, which
     * setMyLocationData in the fix and search handlers draws on.
     */
    private void initMap() {
        mapView = (MapView) rootView.findViewById(R.id.map);
        baiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationReceiver);
    }


    private void initPlaceholder() {}

    /**
     * drawRadiusCircle:(在地图上绘制半径圈). <br/>
     */
    final void drawRadiusCircle() {
        // Centers on the point stored in preferences rather than on a field, so callers must write
        // the new coordinates first; with none stored, the center is 0,0. It adds a circle without
        // clearing, so each caller clears the map beforehand to keep a single circle.
        savedLatitude = preferences.getFloat("latitude", 0);
        savedLongitude = preferences.getFloat("longitude", 0);
        LatLng latLng = new LatLng(savedLatitude, savedLongitude);

        CircleOptions circleOptions = new CircleOptions()
                .fillColor(0x2200BCD5)
                .center(latLng)
                .stroke(new Stroke(3, 0x8800BCD5))
                .radius(radius);
        baiduMap.addOverlay(circleOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each press moves to the next mode, from NORMAL to FOLLOWING to COMPASS and back to
            // NORMAL, and the label shows the mode just set.
            case R.id.modeButton:
                switch (locationMode) {
                    case NORMAL:
                        modeButton.setText("跟随");
                        locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));
                        break;
                    case COMPASS:
                        modeButton.setText("普通");
                        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
                        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));
                        break;
                    case FOLLOWING:
                        modeButton.setText("罗盘");
                        locationMode = MyLocationConfiguration.LocationMode.COMPASS;
                        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));
                        break;
                }
                break;
            case R.id.searchButton:
                // The PoiSearch is created on the first press and reused (onDestroy releases it);
                // the first page (0) is always requested.
                if (poiSearch == null)
                    initPoiSearch();
                searchPoi(0);
                break;
            // Back: shows the tab bar again and pops this fragment without saving.
            case R.id.btn_left:
                getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;
            // Save: requires a non-blank name, then stores that name, the radius and the current
            // point from preferences.
            case R.id.tv_sub_title:
                if (TextUtils.isEmpty(placeNameEdit.getText().toString().trim())) {
                    Toast.makeText(context, "请输入地点", Toast.LENGTH_SHORT).show();
                } else {
                    String placeName = placeNameEdit.getText().toString().trim();
                    // The row is looked up by user id and by the previous name from preferences,
                    // not the typed one, so renaming a place updates its own row.
                    String oldPlaceName = SharedPrefsUtil.getString(context, "thisplacename", "");
                    String latitude = String.valueOf(preferences.getFloat("latitude", 0));
                    String longitude = String.valueOf(preferences.getFloat("longitude", 0));

                    // 保存地点：不存在则新增，存在则更新
                    Place place = null;
                    try {
                        place = getMainActivity().dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Place.class).where("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")).and("name", "=", oldPlaceName));

                    } catch (com.lidroid.xutils.exception.DbException e) {
                        // A failed lookup leaves place null, so the code falls through to
                        // inserting a new row.
                        e.printStackTrace();
                    }


                    // New rows are marked in use, and coordinates and distance are stored as
                    // strings; for example, radius 1000 becomes "1000".
                    if (place == null) {
                        Place newPlace = new Place();
                        newPlace.setName(placeName);
                        newPlace.setLatitude(latitude);
                        newPlace.setLongitude(longitude);
                        newPlace.setDistance(radius + "");
                        newPlace.setIsuse("true");
                        newPlace.setUserid(SharedPrefsUtil.getString(context, "login_id", ""));

                        try {
                            getMainActivity().dbUtils.save(newPlace);
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            // Database errors are only printed; the screen still closes below.
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Queries again with the same two conditions, then overwrites every
                            // field, the name included.
                            Place oldPlace = getMainActivity().dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Place.class).where("name", "=", oldPlaceName).and("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")));
                            oldPlace.setName(placeName);
                            oldPlace.setLatitude(latitude);
                            oldPlace.setLongitude(longitude);
                            oldPlace.setDistance(radius + "");
                            oldPlace.setIsuse("true");

                            getMainActivity().dbUtils.update(oldPlace, new String[0]);
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }
                    }
                    getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                    getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                    // If a SettingFragment is registered under its tag, it reloads its list and
                    // refreshes its adapter, so the saved place shows once this fragment is
                    // popped.
                    if (getMainActivity().getSupportFragmentManager().findFragmentByTag("SettingFragment") instanceof SettingFragment) {
                        ((SettingFragment) getMainActivity().getSupportFragmentManager().findFragmentByTag("SettingFragment")).loadData();
                        ((SettingFragment) getMainActivity().getSupportFragmentManager().findFragmentByTag("SettingFragment")).placeAdapter.notifyDataSetChanged();
                    }
                    getMainActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    /**
     * 管理生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops fixes, then destroys mapView and sets it to null; LocationReceiver checks for
        // null, so a callback still in flight does nothing. The search object exists only if a
        // search was made.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        iconFirst.recycle();
        if (poiSearch != null)
            poiSearch.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView must receive the fragment's pause and resume calls; page timing is reported
        // to StatsAgent under this fragment's name.
        mapView.onPause();
        com.stats.agent.StatsAgent.onPageEnd("LocationFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        com.stats.agent.StatsAgent.onPageStart("LocationFragment");
    }

    /**
     * useCurrentLocation chooses which branch LocationReceiver takes; initViews clears it when a
     * place is being edited.
     */
    boolean enabled = true, useCurrentLocation = true;
    /**
     * Stays 0 until LocationReceiver handles a fix, then becomes 1, so every later periodic fix is
     * ignored.
     */
    int locatedCount = 0;
}
