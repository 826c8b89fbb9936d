/*
 * Positive-button handler for the infrared device delete dialog: it finds the stored Ac row
 * matching the tapped entry, deletes it, reloads acList and refreshes the shared-device grid, then
 * closes the dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.dao.Ac;

class ConfirmAcDeleteListener implements DialogInterface.OnClickListener {
    final DeviceManageFragment fragment;
    final int position;

    ConfirmAcDeleteListener(DeviceManageFragment deviceManageFragment, int acPosition) {
        fragment = deviceManageFragment;
        position = acPosition;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Ac ac;
            // position is one-based against acList, so position 1 reads acList.get(0); the row
            // must match login_id, name and json together.
            ac = fragment.getMainActivity().dbUtils.findFirst(Selector.from(Ac.class).where("login_id", "=", fragment
                    .loginId).and("name", "=", ((Ac) fragment.acList.get(position - 1)).getName
                    ()).and("json", "=", ((Ac) fragment.acList.get(position - 1))
                    .getJson()));
            fragment.getMainActivity().dbUtils.delete(ac);
            fragment.loadAcList();
            fragment.sharedDeviceAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Dismissed outside the try so the dialog closes even when the lookup or delete throws.
        fragment.acDeleteDialog.dismiss();
    }
}
