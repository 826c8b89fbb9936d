/*
 * Sends user, authorization, device and schedule requests to remote HTTP endpoints through one
 * process-wide instance. getInstance must be called first. It creates the shared Volley queue and
 * records the latest Context, which sendRequest uses for its network check and for the no-network
 * toast. Each public call checks its required arguments and builds a parameter string, then
 * sendRequest wraps that string in an EasyLinkRequest whose listeners route the outcome to the
 * ApiCallback. If a required argument is empty, the call returns silently and the callback never
 * runs.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.mitenia.aircleaner.activity.MainActivity;

public class EasyLinkApi {
    /**
     * Created lazily on the first getInstance call and never replaced.
     */
    private static EasyLinkApi instance;
    /**
     * Overwritten by every getInstance call. EasyLinkRequest also reads it to reach shared
     * preferences.
     */
    public static Context appContext;
    /**
     * Built from the first Context passed in. Later calls reuse it.
     */
    public static com.android.volley.RequestQueue requestQueue;

    private EasyLinkApi() {

    }

    /**
     * 获取EasyLinkApi单例，并记录当前Context
     */
    public static EasyLinkApi getInstance(Context context) {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        }
        if (instance == null)
            instance = new EasyLinkApi();
        // Replaced on every call, so requests use whichever Context called last.
        appContext = context;
        return instance;
    }

    private void sendRequest(String url, String method, String params,
                             boolean isLogin, final ApiCallback callback) {
        // With no network the request is dropped and the callback is never called. If appContext
        // is not a MainActivity, the cast fails and the exception is only printed.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {//无法连接网络,提示用户操作
            try {
                ToastUtil.showToast((MainActivity) appContext, "无法连接网络,请检查网络连接!");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // 0 为 GET，1 为 POST
        int httpMethod;
        // Any method string other than exactly "GET" is sent as POST.
        if ("GET".equals(method)) {
            httpMethod = Request.Method.GET;
        } else {
            httpMethod = Request.Method.POST;
        }

        // Both listeners share one callback. Volley runs one of them per request, on the main
        // thread by default.
        EasyLinkRequest easyLinkRequest = new EasyLinkRequest(this, httpMethod,
                url, new ApiSuccessListener(this, callback), new ApiErrorListener(
                this, callback), params, isLogin);
        requestQueue.add(easyLinkRequest);
    }

    //1.用户注册
    public void registerUser(String loginId, String password,
                             ApiCallback callback) {
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password))
            return;

        String url = "https://api.easylink.io/v1/user/join";
        // Values are joined without encoding, and EasyLinkRequest.getParams splits this string
        // back on "&" and "=". So none of the values may contain those characters. need_validate
        // is sent as the text "true".
        sendRequest(url, "POST", "login_id=" + loginId + "&"
                + "password=" + password + "&" + "need_validate=" + true, false,
                callback);

    }

    //2.用户登录
    public void loginUser(String loginId, String password, ApiCallback callback) {
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password))
            return;
        String url = "https://api.easylink.io/v1/user/login";
        // The true flag makes EasyLinkRequest send the token stored for the saved login id, unless
        // a one-shot TokenContent entry is set.
        sendRequest(url, "POST", "login_id=" + loginId + "&" + "password=" + password, true,
                callback);
    }

    //3.修改用户密码
    public void changePassword(String loginId, String oldPassword,
                               String newPassword, ApiCallback callback) {
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(oldPassword)
                || TextUtils.isEmpty(newPassword))
            return;
        String url = "https://api.easylink.io/v1/user/changepassword";
        sendRequest(url, "POST", "login_id=" + loginId + "&"
                + "oldpassword=" + oldPassword + "&" + "newpassword=" + newPassword,
                true, callback);
    }

    //4.重置用户密码
    public void resetPassword(String loginId, String token, String newPassword,
                              ApiCallback callback) {
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(token))
            return;
        String url = "https://api.easylink.io/v1/user/resetpassword";
        // The new password goes under the key "password".
        sendRequest(url, "POST", "login_id=" + loginId + "&" + "token=" + token
                + "&" + "password=" + newPassword, true, callback);
    }

    //5.申请重置密码
    public void applyResetPassword(String loginId, ApiCallback callback) {
        if (TextUtils.isEmpty(loginId))
            return;
        String url = "https://api.easylink.io/v1/user/applyResetpassword";
        sendRequest(url, "POST", "login_id=" + loginId, true, callback);
    }

    //6.校验用户密码
    public void validateUser(String loginId, String password, String token,
                             ApiCallback callback) {
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(token))
            return;
        String url = "https://api.easylink.io/v1/user/validate";
        // Sent with the false flag, so the fixed access token is used instead of the stored login
        // token.
        sendRequest(url, "POST", "login_id=" + loginId + "&" + "password=" + password
                + "&" + "token=" + token, false, callback);
    }

    //7.获取access key 相关信息
    public void getKeyInfo(String token, ApiCallback callback) {
        if (TextUtils.isEmpty(token))
            return;
        String url = "https://api.easylink.io/v1/key/info";
        sendRequest(url, "POST", "token=" + token, true, callback);
    }

    //8.获取用户信息
    public void getUserInfo(ApiCallback callback) {
        // Empty params give getParams an empty map, because "" splits into a single piece with no
        // "=".
        sendRequest("https://api.easylink.io/v1/userinfo/get", "POST", "", true,
                callback);
    }

    //9.更新用户信息
    public void updateUserInfo(String nickName, String sex, String faceimg,
                               String website, String location, String company, String email,
                               String address, String birthday, ApiCallback callback) {
        String url = "https://api.easylink.io/v1/userinfo/update";
        // Each non-empty field is added with a trailing "&", except birthday, which comes last. If
        // every field is empty, the request still goes out with no parameters.
        String params = "";
        if (!TextUtils.isEmpty(nickName)) {
            params += "nickname=" + nickName + "&";
        }
        if (!TextUtils.isEmpty(sex)) {
            params += "sex=" + sex + "&";
        }
        if (!TextUtils.isEmpty(faceimg)) {
            params += "faceimg=" + faceimg + "&";
        }
        if (!TextUtils.isEmpty(website)) {
            params += "website=" + website + "&";
        }
        if (!TextUtils.isEmpty(location)) {
            params += "location=" + location + "&";
        }
        if (!TextUtils.isEmpty(company)) {
            params += "company=" + company + "&";
        }
        if (!TextUtils.isEmpty(email)) {
            params += "email=" + email + "&";
        }

        if (!TextUtils.isEmpty(address)) {
            params += "address=" + address + "&";
        }
        if (!TextUtils.isEmpty(birthday)) {
            params += "birthday=" + birthday;
        }
        // A trailing "&" still parses: String.split drops trailing empty pieces, so
        // "nickname=a&email=b&" yields two pairs.
        if (!TextUtils.isEmpty(params)) {
            trimTrailingAmpersand(params);
        }
        sendRequest(url, "POST", params,
                true, callback);
    }

    /**
     * input must not be null.
     */
    public boolean endsWithAmpersand(String input) {
        return input.endsWith("&");
    }

    public void trimTrailingAmpersand(String input) {
        if (endsWithAmpersand(input)) {
            input.substring(0, input.length() - 1);
        }
    }

    //10.用户提交设备信息
    public void bindAppUserDevice(String userId, String deviceId, ApiCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId))
            return;

        String url = "https://api.easylink.io/v1/app/user/device";
        // With no "&", getParams splits on every "=" and pairs the pieces, so "user_id=u=app_id=d"
        // becomes {user_id:u, app_id:d}. deviceId is sent under the key app_id.
        sendRequest(url, "POST", "user_id=" + userId + "="
                + "app_id=" + deviceId, false, callback);
    }

    //12.用户删除一个设备
    public void deleteUserDevice(String userId, String productId, String deviceId, ApiCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceId))
            return;

        String url = "https://api.easylink.io/v1/product/user/device/delete";
        // This string parses into three pairs the same way, as long as no value contains "=".
        sendRequest(url, "POST", "user_id=" + userId + "=" + "product_id=" + productId + "=" + "device_id=" + deviceId, false, callback);
    }

    //13.应用程序授权
    public void authorizeUser(String userName, ApiCallback callback) {
        if (TextUtils.isEmpty(userName))
            return;

        String url = "https://api.easylink.io/v1/authorization/authorize";
        sendRequest(url, "POST", "username=" + userName, true, callback);
    }

    //14.应用程序确认授权
    public void confirmAuthorization(String code, ApiCallback callback) {
        if (TextUtils.isEmpty(code))
            return;

        String url = "https://api.easylink.io/v1/authorization/confirm";
        sendRequest(url, "POST", "verify_code=" + code, true, callback);

    }

    //15.应用程序解除authorization
    public void deauthorizeUser(String id, ApiCallback callback) {
        if (TextUtils.isEmpty(id))
            return;

        String url = "https://api.easylink.io/v1/authorization/deauthorize";
        sendRequest(url, "POST", "id=" + id, true, callback);
    }

    //16.查询授权信息
    public void queryAuthorization(String token, ApiCallback callback) {
        if (TextUtils.isEmpty(token))
            return;

        String url = "https://api.easylink.io/v1/authorization/query";
        // The token argument is sent under the key "type".
        sendRequest(url, "POST", "type=" + token, true, callback);
    }

    //17.创建操作计划
    public void createSchedule(String name, String startDate, String endDate, String loopStartTime, String loopEndTime,
                               String loopInterval, String workDay, String message, String messageType, String resourceId,
                               String topic, ApiCallback callback) {
        String url = "https://api.easylink.io/v1/schedule/create";
        String params = "";

        // start_date, message and topic are required. Without any of them nothing is sent and the
        // callback never runs.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(topic)) {
            if (!TextUtils.isEmpty(name)) {
                params += "name=" + name + "=";
            }
            // Every piece is joined with "=", and topic comes last with none. So getParams pairs
            // the pieces, e.g. "start_date=s=message=m=topic=t" gives three entries.
            params += "start_date=" + startDate + "=";
            if (!TextUtils.isEmpty(endDate)) {
                params += "end_date=" + endDate + "=";
            }
            if (!TextUtils.isEmpty(loopStartTime)) {
                params += "loop_start_time=" + loopStartTime + "=";
            }
            if (!TextUtils.isEmpty(loopEndTime)) {
                params += "loop_end_time=" + loopEndTime + "=";
            }

            if (!TextUtils.isEmpty(loopInterval)) {
                params += "loop_interval=" + loopInterval + "=";
            }
            if (!TextUtils.isEmpty(workDay)) {
                params += "work_day=" + workDay + "=";
            }
            params += "message=" + message + "=";
            if (!TextUtils.isEmpty(messageType)) {
                params += "message_type=" + messageType + "=";
            }
            if (!TextUtils.isEmpty(resourceId)) {
                params += "resource_id=" + resourceId + "=";
            }
            if (!TextUtils.isEmpty(topic)) {
                params += "topic=" + topic;
            }
            if (!TextUtils.isEmpty(params)) {
                trimTrailingAmpersand(params);
            }
            sendRequest(url, "POST", params, true, callback);
        }
    }

    //19.删除操作计划
    public void deleteSchedule(String id, String name, ApiCallback callback) {
        // Neither argument is required. With both empty, the request is still sent with no
        // parameters.
        String url = "https://api.easylink.io/v1/schedule/delete";
        String params = "";
        if (!TextUtils.isEmpty(id)) {
            // With only an id, "id=5=" splits into ["id","5"] because the trailing empty piece is
            // dropped, giving {id:5}.
            params += "id=" + id + "=";
        }
        if (!TextUtils.isEmpty(name)) {
            params += "name=" + name;
        }
        if (!TextUtils.isEmpty(params)) {
            trimTrailingAmpersand(params);
        }

        sendRequest(url, "POST", params, true, callback);
    }


}
