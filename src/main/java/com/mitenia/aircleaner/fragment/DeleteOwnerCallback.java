/*
 * Finishes removing an owner family entry after the server has deauthorized it. Using the list
 * position from DeleteFamilyClickListener, it finds the local row by login id and share id. It
 * saves that row's phone as "pushnum", publishes a delete notice naming the friend's user id, and
 * deletes the row. It then sends message 3 to the handler, shows a success toast and refreshes the
 * activity's family lists. Any exception on the way shows the failure toast instead.
 */
package com.mitenia.aircleaner.fragment;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class DeleteOwnerCallback implements ApiCallback {
    final DeleteFamilyClickListener parent;

    DeleteOwnerCallback(DeleteFamilyClickListener parentRef) {
        parent = parentRef;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The owner index is computed again here, at callback time. If the shared or owner
            // lists change size between the click and the response, a different share id is used.
            Selector selector = Selector.from(Family.class).where("userid", "=", SharedPrefsUtil.getString(parent.outer.context, "login_id", "")).and("shareid", "=", parent.outer.getMainActivity().ownerShareIds.get(parent.position - parent.outer.getMainActivity().sharedFamilies.size()));
            Family friendRecord = parent.outer.getMainActivity().dbUtils.findFirst(selector);
            // When no row matches, nothing is published or deleted, but the list refresh and the
            // success toast still follow.
            if (friendRecord != null) {
                String phone = friendRecord.getPhone();
                SharedPrefsUtil.putString(parent.outer.context, "pushnum", phone);

                String friendId = friendRecord.getUserid();
                LogUtil.logDebug(parent.outer.logTag, "deletePhone :" + friendId + ":  phone" + phone);
                parent.outer.getMainActivity().serviceConnector.publish("{delete: owner_" + friendId + "}");

                parent.outer.getMainActivity().dbUtils.delete(friendRecord);
                LogUtil.logDebug(parent.outer.logTag, "删除lowerlist----------->success");
            }
            parent.outer.familyHandler.sendEmptyMessage(3);
            ToastUtil.showToast((MainActivity) parent.outer.context, "删除成功");
            parent.outer.getMainActivity().refreshFamilies();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug(parent.outer.logTag, "删除家人失败---------->e" + e.getMessage());
            ToastUtil.showToast((MainActivity) parent.outer.context, "删除失败");
        }
    }

    /**
     * A server error leaves the local row in place.
     */
    @Override
    public void onError(String error) {
        LogUtil.logDebug(parent.outer.logTag, "删除家人失败---------->e" + error);
        ToastUtil.showToast((MainActivity) parent.outer.context, "删除失败");
    }
}
