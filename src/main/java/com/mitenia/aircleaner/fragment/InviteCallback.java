/*
 * Receives the result of the invite authorization request that InviteClickListener makes for one
 * phone number. Success saves a local Family row for that number tied to the login and asks the
 * settings fragment to rebuild its list; failure shows toasts and logs the raw error.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InviteCallback implements ApiCallback {
    final InviteClickListener parent;
    final String phone;

    InviteCallback(InviteClickListener inviteClickListener, String invitedPhone) {
        this.parent = inviteClickListener;
        this.phone = invitedPhone;
    }

    @Override
    public void onSuccess(String response) {
        SharedPrefsUtil.getString(parent.owner.context, "invitenum", "");
        Family family = new Family();
        family.setName(this.phone);
        family.setPhone(this.phone);
        family.setType("invite");
        family.setIsowner("1");
        family.setUserid(parent.owner.loginId);
        try {
            parent.owner.getMainActivity().dbUtils.save(family);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
            // A failed save returns before the refresh, so the list is left unchanged.
            return;
        }
        parent.owner.familyHandler.sendEmptyMessage(3);
    }

    @Override
    public void onError(String error) {
        try {
            // The error field holds JSON as a string, e.g. {"error":"{\"message\":\"USER HAVE
            // EXISTED\"}"} picks the already-exists toast; malformed JSON skips both toasts here.
            if (new JSONObject(new JSONObject(error).getString("error")).getString("message").contains("HAVE EXISTED")) {
                ToastUtil.showToast((MainActivity) parent.owner.context, "家人帐号已存在");
            } else {
                ToastUtil.showToast((MainActivity) parent.owner.context, "邀请家人帐号失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtil.showToast((MainActivity) parent.owner.context, "邀请家人失败");
        LogUtil.logDebug(parent.owner.logTag, "邀请家人失败" + error);
    }
}
