/*
 * Singleton that sends robot configuration and measurement requests through one static Volley
 * queue. Each public method pairs a request class with its success and error listeners, and those
 * listeners report back through the package-private context field. refreshData first seeds shared
 * preferences with defaults, then queues requests whose listeners overwrite them. Call getInstance
 * before anything else; the first Context passed there stays for the process.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import com.android.volley.Request;
import com.lidroid.xutils.DbUtils;
import com.mitenia.aircleaner.dao.GridRobot;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class RobotManager {
    /**
     * This is static and is reset from prefs every time the singleton is asked for.
     */
    public static String userId = "";

    /**
     * Created once by the constructor and shared by every request the manager sends.
     */
    private static com.android.volley.RequestQueue requestQueue = null;
    private static RobotManager instance = null;
    /**
     * Month 1..12 in GMT+8, computed once at construction, so a long-lived instance keeps the
     * month it started in.
     */
    private static int currentMonth;

    /**
     * Endpoint for add, alter, list, delete and status requests.
     */
    private String robotUrl = "http://server.example:8080/AppServer/servlet/RobotConfigServlet";
    /**
     * Endpoint for the monthly count and hourly data requests.
     */
    private String resultUrl = "http://server.example:8080/AppServer/servlet/ResultServlet";

    Context context;

    private RobotManager(Context context){
        this.context = context;
        userId = SharedPrefsUtil.getString(context,"robotuserid","");
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        currentMonth = cal.get(Calendar.MONTH)+1;
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
    }

    public static RobotManager getInstance(Context context){
        // Later contexts are ignored once the instance exists; the first one is kept.
        if(instance == null){
            instance = new RobotManager(context);
        }
        userId = SharedPrefsUtil.getString(instance.context,"robotuserid","");
        return instance;
    }    
    
    /**
     * 添加机器管家
     * @param robot
     * @param dbUtils
     */
    public void addRobot(String json, GridRobot robot, final DbUtils dbUtils){
        RobotAddRequest robotAdd = new RobotAddRequest(this,Request.Method.POST,robotUrl,new RobotAddResponseListener(this,robot,dbUtils),new RobotAddErrorListener(this),json);
        requestQueue.add(robotAdd); 
    }

    /**
     * 修改机器管家信息
     * @param json
     */
    public void alterRobot(String json){             
        RobotAlterRequest robotAlter = new RobotAlterRequest(this,Request.Method.POST,robotUrl,new RobotAlterResponseListener(this),new RobotAlterErrorListener(this),json);
        requestQueue.add(robotAlter); 
    }
    
    /**
     * 查询机器管家
     * @param dbUtils
     */
    public void fetchRobot(DbUtils dbUtils){
        // Failures of the list request go to NoOpErrorListener.
        RobotListRequest request = new RobotListRequest(this, Request.Method.POST, robotUrl, new RobotListParser(this, dbUtils), new NoOpErrorListener(this));
        requestQueue.add(request);
    }    

    
    /**
     * 删除机器
     */
    public void deleteRobot(){
        RobotDeleteRequest deleteRequest = new RobotDeleteRequest(this,Request.Method.POST,robotUrl, new RobotDeleteResponseListener(this),new RobotDeleteErrorListener(this));
        requestQueue.add(deleteRequest);            
    }    
    
    /**
     * 更改机器管家状态
     * @param mac
     * @param isValid
     */
    public void validateRobot(String mac, String isValid){
        // The mac is passed into RobotStatusRequest's robotId slot, so the "robotId" form field
        // carries the mac.
        RobotStatusRequest statusRequest = new RobotStatusRequest(this, Request.Method.POST, robotUrl, new RobotStatusResponseListener(this),new RobotStatusErrorListener(this), isValid, mac);
        requestQueue.add(statusRequest);            
    }

	// 刷新设备数据：jackcount、pm/hum/temp/power逐时数据及电池数据
    public void refreshData(String mac, int hour) {
        // Five independent requests are queued; their replies may arrive in any order.
        fetchJackCount(mac);
        fetchHourlyData(mac, "pm", hour);
        fetchHourlyData(mac, "hum", hour);
        fetchHourlyData(mac, "temp", hour);
        // Battery figures are computed when this power reply arrives, in
        // HourlyDataResponseListener.
        fetchHourlyData(mac, "power",hour);
    }
    
    /*
     * 根据当日逐时功率计算电池数据（逐时功率到达后调用）
     */
    void computeBatteryPower(String mac, String loginId){
        // Local device time, not GMT+8 as used for currentMonth.
        String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
        String[] times=now.split(":");
        String hourOfCurrentTime = times[0];
        // Strips the leading zero: "09" becomes "9", "00" becomes "0".
        hourOfCurrentTime = hourOfCurrentTime.startsWith("0") ? hourOfCurrentTime.substring(1) : hourOfCurrentTime;
        int power = 0;
        // Sums the completed hours before the current one. Example: at 14:20 hours 0..13 are added
        // and hour 13 becomes output_power. At hour 0 the loop adds nothing and the read below
        // uses key -1, which fetchHourlyData seeds with "5000".
        for(int i = 0; i < Integer.parseInt(hourOfCurrentTime); i++){
            power += Integer.parseInt(SharedPrefsUtil.getString(context, mac + loginId + i + "power", "0"));
        }
        SharedPrefsUtil.putString(context,  mac + loginId + "output_power",
                SharedPrefsUtil.getString(this.context, mac + loginId + (Integer.parseInt(hourOfCurrentTime) - 1) + "power", "0"));
        SharedPrefsUtil.putString(context, mac + loginId + "battery", String.valueOf(power));
    }
    
    /*
     * 查询各月jackcount数值
     */
    private void fetchJackCount(String mac) {
        // Index i matches month i+1, matching JackCountResponseListener's table.
        String[] months = new String[] {
                "Jan", "Feb", "Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"
            }; 
        String loginId =  SharedPrefsUtil.getString(context, "login_id", "");
        // Example: with currentMonth 3, the Jan, Feb and Mar keys are set to "0" before the reply
        // arrives.
        for (int i = 0; i < currentMonth; i++) {
            SharedPrefsUtil.putString(context, mac+loginId+months[i]+"_jackcount",String.valueOf(0));
        }  
        // Stores the month number itself, such as "3" in March, for readers of the count keys.
        SharedPrefsUtil.putString(context, mac+loginId+"cur_jackcount",""+currentMonth);
        // ElectRequest reads the user id from preferences itself, rather than from the static
        // userId.
        ElectRequest electRequest = new ElectRequest(this,Request.Method.POST,resultUrl, new JackCountResponseListener(this,mac),new JackCountErrorListener(this),mac);
        requestQueue.add(electRequest);            
    }

    /*
     * 查询某类数据的逐时数值
     */
    private void fetchHourlyData(String mac, String type, int hour) {
        String loginId =  SharedPrefsUtil.getString(context, "login_id", "");
        // Seeds 25 keys, hours -1..23, with the "5000" no-data marker; the response listener
        // rewrites only 0..23, so -1 keeps the marker.
        for(int i = -1; i < 24;i++){
            SharedPrefsUtil.putString(context, mac+loginId+i+type, "5000");
        }
        HourlyDataRequest readRequest = new HourlyDataRequest(this,Request.Method.POST,resultUrl, new HourlyDataResponseListener(this,type,mac),new HourlyDataErrorListener(this,mac,type),type,mac);
        requestQueue.add(readRequest);         
    }


}
