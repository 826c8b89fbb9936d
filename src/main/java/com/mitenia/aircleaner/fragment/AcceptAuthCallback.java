/*
 * Handles a successful confirmation of an authorization invite from one phone number. It saves
 * that number under "pushnum", publishes a success message carrying the login id over the
 * activity's service connector, and sets "getdevice" to "1". It then queries shared authorizations
 * twice: once to resolve the inviter's user id, and once together with the matching local family
 * record. That record's type is marked "true" in the database. Finally it refreshes the activity's
 * family lists and sends message 3 to the fragment's handler so the list is rebuilt.
 */
package com.mitenia.aircleaner.fragment;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class AcceptAuthCallback implements ApiCallback {
    final AcceptInviteClickListener parent;

    AcceptAuthCallback(AcceptInviteClickListener parentRef) {
        parent = parentRef;
    }

    @Override
    public void onSuccess(String string) {
        LogUtil.logDebug(parent.outer.logTag, "接收授权---" + parent.phone + string);
        ToastUtil.showToast((MainActivity) parent.outer.context, "授权成功,来自:" + parent.phone);
        SharedPrefsUtil.putString(parent.outer.context, "pushnum", parent.phone);
        parent.outer.getMainActivity().serviceConnector.publish("{successful:" + parent.outer.loginId + "}");
        SharedPrefsUtil.putString(parent.outer.context, "getdevice", "1");
        try {
            EasyLinkApi.getInstance(parent.outer.context).queryAuthorization("share", new UserIdLookupCallback(this));
            // Matches the family row for this login and the inviter's phone; isowner "0" leaves
            // out rows the user owns.
            Selector authorizationSearch = Selector.from(Family.class).where("userid", "=", parent.outer.loginId).and("phone", "=", parent.phone).and("isowner", "=", "0");
            Family authRecord = parent.outer.getMainActivity().dbUtils.findFirst(authorizationSearch);
            if (authRecord != null) {
                authRecord.setType("true");
                parent.outer.getMainActivity().dbUtils.update(authRecord, new String[0]);
            } else {
                LogUtil.logDebug(parent.outer.logTag, "family null");
            }

            EasyLinkApi.getInstance(parent.outer.context).queryAuthorization("share", new ShareQueryCallback(this, authRecord));
            parent.outer.getMainActivity().refreshFamilies();
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        // Sent outside the try, so the list is rebuilt even when a database call threw.
        parent.outer.familyHandler.sendEmptyMessage(3);
    }

    @Override
    public void onError(String string) {
    }
}
