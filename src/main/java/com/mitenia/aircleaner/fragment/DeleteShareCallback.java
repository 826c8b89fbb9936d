/*
 * Finishes removing a shared family entry after the server call succeeds. It looks up the local
 * row by login id and by the share id at the clicked position, then saves that row's phone as
 * "pushnum". It points the service connector at this login's "/in.json" topic, publishes a delete
 * notice with the friend's user id, and deletes the row. A success toast, a family refresh and an
 * adapter notify follow.
 */
package com.mitenia.aircleaner.fragment;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class DeleteShareCallback implements ApiCallback {
    final DeleteFamilyClickListener parent;

    DeleteShareCallback(DeleteFamilyClickListener parentRef) {
        parent = parentRef;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Selector selector = Selector.from(Family.class).where("userid", "=", SharedPrefsUtil.getString(parent.outer.context, "login_id", "")).and("shareid", "=", parent.outer.getMainActivity().sharedShareIds.get(parent.position));

            Family friendRecord = parent.outer.getMainActivity().dbUtils.findFirst(selector);
            if (friendRecord != null) {
                String phone = friendRecord.getPhone();
                SharedPrefsUtil.putString(parent.outer.context, "pushnum", phone);

                String friendId = friendRecord.getUserid();
                // The topic is set before publishing so that the delete notice goes to this
                // login's in.json topic.
                parent.outer.getMainActivity().serviceConnector.setTopic((new StringBuilder()).append(parent.outer.loginId).append("/in.json").toString(), 0);
                parent.outer.getMainActivity().serviceConnector.publish("{delete: share_" + friendId + "}");
                parent.outer.getMainActivity().dbUtils.delete(friendRecord);

            }
            ToastUtil.showToast((MainActivity) parent.outer.context, "删除成功");
            parent.outer.getMainActivity().refreshFamilies();
            parent.outer.familyAdapter.notifyDataSetChanged();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Sent outside the try, so the list is rebuilt even after an exception, which is only
        // printed.
        parent.outer.familyHandler.sendEmptyMessage(3);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) parent.outer.context, "删除失败");
        LogUtil.logDebug(parent.outer.logTag, "删除家人失败---------->e" + error);
    }
}
