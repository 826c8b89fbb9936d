/*
 * Final step when removing a device shared to this user: after the share is revoked it deletes the
 * local Device rows and the matching Family record, announces the removal over the service
 * connector, then asks the handler to reload the list.
 */
package com.mitenia.aircleaner.fragment;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.util.List;

/*
删除授权的回调
 */
class DeleteSharedDeviceCallback implements ApiCallback {
    final DeleteDeviceCallback parent;
    final String shareId;

    DeleteSharedDeviceCallback(DeleteDeviceCallback deleteDeviceCallback, String sharedId) {
        parent = deleteDeviceCallback;
        shareId = sharedId;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug("---", "删除授权设备成功"+response);
        ToastUtil.showToast((MainActivity) parent.deleteListener.fragment.context, "删除设备成功");
        try {
            // findAll rather than findFirst, so every duplicate row for this productId, loginId
            // and mac is removed.
            List list = parent.deleteListener.fragment.getMainActivity().dbUtils.findAll(Selector.from(Device.class).where("productid ", "=", parent
                    .deleteListener.productId).and("userid", "=", parent.deleteListener.fragment.loginId
            ).and("mac", "=", parent.deleteListener.mac));
            parent.deleteListener.fragment.getMainActivity().dbUtils.deleteAll(list);
            // Only the non-owner Family entry for this shareId is targeted, and it may be absent,
            // hence the null check.
            Family family = parent.deleteListener.fragment.getMainActivity().dbUtils.findFirst(Selector.from(Family.class).where("userid",
                    "=", parent.deleteListener.fragment.loginId).and("shareid", "=", shareId).and("isowner", "=", "0"));
            if (family != null) {
                parent.deleteListener.fragment.getMainActivity().dbUtils.delete(family);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        SharedPrefsUtil.putString(parent.deleteListener.fragment.context, "pushnum", parent.deleteListener.fragment
                .loginId);
        // With loginId "42" the published payload is "{delete: share_42}".
        String notice = "delete: share_" + parent.deleteListener.fragment.loginId;
        parent.deleteListener.fragment.getMainActivity().serviceConnector.publish("{" + notice + "}");
        // Sent even when the database steps throw, so the grid shows the rows that remain.
        parent.deleteListener.fragment.handler.sendEmptyMessage(2);
    }

    /**
     * On failure no local rows are removed and nothing is published.
     */
    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) parent.deleteListener.fragment.context, "删除授权设备失败");
        LogUtil.logDebug("---", "删除授权设备失败"+error);
    }
}
