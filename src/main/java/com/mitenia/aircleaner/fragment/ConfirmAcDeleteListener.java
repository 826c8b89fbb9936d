package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

import com.lidroid.xutils.b.b_2;
import com.lidroid.xutils.db.b.g;
import com.mitenia.aircleaner.dao.Ac;

/**
 * Deletes one AC row matched by login id, name and json, then reloads acList.
 */
class ConfirmAcDeleteListener implements DialogInterface.OnClickListener {
    final DeviceManageFragment fragment;
    final int position;

    ConfirmAcDeleteListener(DeviceManageFragment deviceManageFragment, int i) {
        fragment = deviceManageFragment;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Ac ac;
            // Position is one-based, so acList is read at position - 1.
            ac = (Ac) fragment.getMainActivity().dbUtils.a(g.a(Ac.class).a("login_id", "=", fragment
                    .loginId).b("name", "=", ((Ac) fragment.acList.get(position - 1)).getName
                    ()).b("json", "=", ((Ac) fragment.acList.get(position - 1))
                    .getJson()));
            fragment.getMainActivity().dbUtils.c(ac);
            fragment.loadAcList();
            fragment.sharedDeviceAdapter.notifyDataSetChanged();
        } catch (b_2 e) {
            e.printStackTrace();
        }
        // Dismissed whether or not the delete succeeded.
        fragment.acDeleteDialog.dismiss();
    }
}
