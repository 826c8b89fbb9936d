/*
 * Handles the first server reply when a device is deleted and chooses the second step. A result of
 * "true" with isowner 0 means the device was shared to this user, so the share is revoked through
 * deauthorizeUser with DeleteSharedDeviceCallback; any other isowner removes the user's own device
 * binding through deleteUserDevice with DeleteLocalDeviceCallback. Every failure path, including
 * unparsable JSON, shows the same failure toast.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.ResultCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteDeviceCallback implements ResultCallback {
    final ConfirmDeviceDeleteListener deleteListener;

    DeleteDeviceCallback(ConfirmDeviceDeleteListener confirmListener) {
        deleteListener = confirmListener;
    }

    @Override
    public void onResult(String response) {
        JSONObject json;
        String isOwner = "";
        //返回 代码 result:true/false
        try {
            json = new JSONObject(response);
            String respStr = json.getString("result");
            // Concatenated into a string so isowner 0 becomes "0"; a missing isowner throws and
            // shows the failure.
            isOwner += json.getInt("isowner");

            if ("true".equals(respStr)) {
                LogUtil.logDebug("MyDeviceFragment", "自己服务器上的设备删除数据成功");

                if ("0".equals(isOwner)) {

                    // shared_id is read only in this branch, so a reply for an owned device need
                    // not carry it.
                    String shareId = json.getString("shared_id");

                    EasyLinkApi.getInstance(deleteListener.fragment.context).deauthorizeUser(shareId,
                            new DeleteSharedDeviceCallback(this, shareId));
                } else {
                    String userId = SharedPrefsUtil.getString(deleteListener.fragment.context, "user_id", "");
                    // The thing identifier is productId, a slash and the mac as captured, e.g.
                    // product "p1" and mac "AB12" give "p1/AB12".
                    EasyLinkApi.getInstance(deleteListener.fragment.context).deleteUserDevice(userId, deleteListener
                            .productId, deleteListener.productId + "/" + deleteListener.mac, new
                            DeleteLocalDeviceCallback(this));
                }
            }else {
                LogUtil.logDebug("MyDeviceFragment", "自己服务器上的数据删除失败");
                ToastUtil.showToast((MainActivity) deleteListener.fragment.context, "设备删除失败!");
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
            ToastUtil.showToast((MainActivity) deleteListener.fragment.context, "设备删除失败!");
        }
    }

    /**
     * Transport errors skip parsing and go straight to the failure toast.
     */
    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) deleteListener.fragment.context, "设备删除失败!");
    }
}
