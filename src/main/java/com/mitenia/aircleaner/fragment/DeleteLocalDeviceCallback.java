/*
 * Final step when deleting a device the user owns: after the remote binding is gone it removes the
 * matching local Device row and asks the fragment's handler to reload the list.
 */
package com.mitenia.aircleaner.fragment;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

/*删除本地设备的回调
 *
 */
class DeleteLocalDeviceCallback implements ApiCallback {
    final DeleteDeviceCallback parent;

    DeleteLocalDeviceCallback(DeleteDeviceCallback deleteDeviceCallback) {
        parent = deleteDeviceCallback;
    }

    @Override
    public void onSuccess(String response) {
        ToastUtil.showToast((MainActivity) parent.deleteListener.fragment.context, "删除设备成功");
        LogUtil.logDebug("MyDeviceFragment", "删除本地设备成功"+response);
        try {
            // The row is matched by productId, the stored login_id and mac; a DbException is only
            // printed, and by then the success toast has already shown.
            Device device = parent.deleteListener.fragment.getMainActivity().dbUtils.findFirst(Selector.from(Device
                    .class).where("productid ", "=", parent.deleteListener.productId).and
                    ("userid", "=", SharedPrefsUtil.getString(parent.deleteListener
                            .fragment.context, "login_id", "")
                    ).and("mac", "=", parent.deleteListener.mac));
            parent.deleteListener.fragment.getMainActivity().dbUtils.delete(device);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Message 2 is sent even if the local delete failed, so the grid reloads whatever remains
        // in the database.
        parent.deleteListener.fragment.handler.sendEmptyMessage(2);
    }

    /**
     * On failure nothing local is touched and no reload is sent, so the device stays listed.
     */
    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) parent.deleteListener.fragment.context, "删除授权设备失败、、、");
        LogUtil.logDebug("MyDeviceFragment", "删除本地设备失败"+error);
    }
}
