/*
 * Client for one infrared servlet that owns its own Volley queue. Its three send methods each
 * build a different request class with its own success and error listener and post it to the same
 * URL. Only the sendInfraredData path is shown reaching the caller's StringCallback, through
 * InfraredResponseListener, which reads the package-private listener field.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import com.android.volley.Request;

public class InfraredRequester {

    /**
     * All three send methods post to this single URL; the request classes' parameters tell the
     * operations apart.
     */
    private String url = "http://server.example:8080/AppServer/servlet/InfraredServlet";
    
    private Context context;
    /**
     * Package-private so InfraredResponseListener can read it; it may be null, and that listener
     * checks for null.
     */
    StringCallback listener;
    private com.android.volley.RequestQueue requestQueue = null;
    
    public InfraredRequester(Context context, StringCallback listener){
        this.context = context;
        this.listener = listener;  
        // Each instance creates a new RequestQueue, unlike RobotManager, which keeps one static
        // queue.
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
    }
    
    /**
     * 发送遥控数据
     * @param json
     */
    public void sendInfraredData(String json){
        // This local shadows the listener field; the field is reached through the requester passed
        // in.
        InfraredResponseListener listener = new InfraredResponseListener(this);
        RemoteIdErrorListener errorListener = new RemoteIdErrorListener(this);
        RemoteControlRequest request = new RemoteControlRequest(this,Request.Method.POST,url,listener,errorListener,json);
        requestQueue.add(request);
    }
    
    /**
     * 根据遥控器ID查询遥控信息
     * @param rid
     */
    public void sendInfraredQuery(String rid){
        RemoteExtsSuccessListener listener = new RemoteExtsSuccessListener(this);
        RemoteExtsErrorListener errorListener = new RemoteExtsErrorListener(this);
        RemoteExtsRequest request = new RemoteExtsRequest(this,Request.Method.POST,url,listener,errorListener,rid);
        requestQueue.add(request);
    }
    
    /**
     * 获取遥控信息
     * @param json
     */
    public void sendInfraredControl(String json){        
        BrandTypeSuccessListener listener = new BrandTypeSuccessListener(this);
        FindAllBrandErrorListener errorListener = new FindAllBrandErrorListener(this);
        BrandTypeRequest request = new BrandTypeRequest(this,Request.Method.POST,url,listener,errorListener,json);
        requestQueue.add(request);
    }
}
