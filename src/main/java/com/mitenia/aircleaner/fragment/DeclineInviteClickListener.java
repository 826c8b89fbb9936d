package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.dialog.ThemedDialog;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

/**
 * Declines the invitation of the given phone: tells the inviter "<login>_fail", drops the local row
 * and refreshes the family list.
 */
class DeclineInviteClickListener implements View.OnClickListener {
    final SettingFragment owner;
    final String phone;
    final ThemedDialog dialog;

    DeclineInviteClickListener(SettingFragment settingFragment, String phone, ThemedDialog themedDialog) {
        this.owner = settingFragment;
        this.phone = phone;
        this.dialog = themedDialog;
    }

    @Override
    public void onClick(View view) {
        // The number is saved first so it is kept even if the subscribe below fails.
        SharedPrefsUtil.putString(owner.context, "pushnum", this.phone);
        try {
            // A failed subscribe is only logged; the notice, delete and refresh still run.
            owner.getMainActivity().serviceConnector.subscribe(owner.loginId + "/in.json", 0);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        // The published text carries only the login id and "_fail"; the declined phone is not part
        // of it.
        owner.getMainActivity().serviceConnector.publish(owner.loginId + "_fail");
        // The row is matched by the saved "login_id" preference, while the topics above use
        // owner.loginId, so both must name the same user for the right row to be deleted.
        try {
            // Deletes the family row matching both the logged-in user and this phone.
            owner.getMainActivity().dbUtils.delete(owner.getMainActivity().dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Family.class).where("userid", "=", SharedPrefsUtil.getString(owner.context, "login_id", "")).and("phone", "=", this.phone)));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        // Message 3 asks the fragment to rebuild its family list after the change.
        owner.familyHandler.sendEmptyMessage(3);
        // The dialog closes last, after the refresh message is queued, which can be before the
        // list is rebuilt.
        this.dialog.dismiss();
    }
}
