/*
 * Every call is a form POST to deviceUrl through one Volley queue shared by all instances and
 * created by the first constructor. addDevice, updateDevice and the search queued by setDbUtils
 * use dedicated request and listener classes. deleteDevice and syncSharedUser build an action map
 * and go through post. userId comes from the "robotuserid" preference, empty when unset.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.DbUtils;
import com.mitenia.aircleaner.dao.Device;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the app server's device registry: add, rename/move, delete, search and shared-user
 * sync, all POSTed to one servlet with an "action" parameter.
 */
public class DeviceApiHelper {
    /**
     * Static, so later instances reuse the queue built with the first instance's context.
     */
    private static RequestQueue requestQueue = null;

    private String deviceUrl = "http://server.example:8080/AppServer/servlet/DeviceServlet";

    /**
     * The app-server user id, read by the request classes when their parameters are built.
     */
    String userId;
    Context context;
    DbUtils dbUtils;

    public DeviceApiHelper(Context context) {
        this.context = context;
        // Read once here; a later change to the preference is not seen by this instance.
        userId = SharedPrefsUtil.getString(context, "robotuserid", "");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    public void setDbUtils(DbUtils dbUtils) {
        this.dbUtils = dbUtils;
        // Setting dbUtils also queues the search-all request; the field is assigned first, so it
        // is set before any reply comes back.
        requestQueue.add(new SearchAllRequest(this, Request.Method.POST, deviceUrl, new SearchAllResponseListener(this), new SearchAllErrorListener(this)));
    }

    public void addDevice(Device device) {
        requestQueue.add(new AddDeviceRequest(this, Request.Method.POST, deviceUrl, new AddDeviceResponseListener(this), new AddDeviceErrorListener(this), device));
    }

    public void updateDevice(String mac, String name, String room, String roomImage) {
        // The reply is not read.
        requestQueue.add(new AlterRoomRequest(this, Request.Method.POST, deviceUrl, null, new AlterRoomErrorListener(this), mac, name, room, roomImage));
    }

    public void deleteDevice(String mac, String productId, ResultCallback cb) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "delete");
        params.put("userId", userId);
        params.put("mac", mac);
        params.put("productId", productId);
        post(params, cb);
    }

    public void syncSharedUser(String phone, String shareId, ResultCallback cb) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "share");
        params.put("userId", userId);
        params.put("phone", phone);
        params.put("shareId", shareId);
        post(params, cb);
    }

    /**
     * Posts the parameters; the reply body goes to cb.onResult, a network error to cb.onError.
     * cb may be null.
     */
    private void post(final Map<String, String> params, final ResultCallback cb) {
        requestQueue.add(new StringRequest(Request.Method.POST, deviceUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers both callbacks on the main thread; with a null cb the reply goes
                // unread.
                if (cb != null) {
                    cb.onResult(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (cb != null) {
                    // Only the error's toString text reaches cb, not the VolleyError itself.
                    cb.onError(error.toString());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The captured map is returned as is, and Volley form-encodes it into the request
                // body.
                return params;
            }
        });
    }
}
