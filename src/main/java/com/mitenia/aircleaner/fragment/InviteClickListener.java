/*
 * Handles the invite button in the settings dialog: it reads a phone number from the input, drops
 * an existing local row for that number unless its type is "true", and starts the authorization
 * request that InviteCallback answers. The dialog closes right after the request starts, before
 * any result arrives.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.dialog.ThemedDialog;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class InviteClickListener implements View.OnClickListener {
    final SettingFragment owner;
    final ThemedDialog dialog;

    InviteClickListener(SettingFragment settingFragment, ThemedDialog themedDialog) {
        this.owner = settingFragment;
        this.dialog = themedDialog;
    }

    @Override
    public void onClick(View view) {
        String phone = owner.nicknameInput.getText().toString().trim();
        // Empty or blank input only shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast((MainActivity) owner.context, "请输入手机号");
        } else {
            Family family;
            try {
                family = owner.getMainActivity().dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Family.class).where("phone", "=", phone).and("userid", "=", owner.loginId).and("isowner", "=", "1"));
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
                // A failed lookup counts as no existing row, and the request still goes out.
                family = null;
            }
            if (family != null) {
                family.getPhone();
                family.getName();
                String type = family.getType();
                LogUtil.logDebug(owner.logTag, "家人已存在----" + family.toString());
                // Any type other than "true", including the "invite" type InviteCallback saves, is
                // deleted, so a repeat invite saves a fresh row.
                if (!"true".equals(type)) {
                    try {
                        owner.getMainActivity().dbUtils.delete(family);
                    } catch (com.lidroid.xutils.exception.DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            EasyLinkApi.getInstance(owner.context).authorizeUser(phone, new InviteCallback(this, phone));
            SharedPrefsUtil.putString(owner.context, "invitename", "");
            this.dialog.dismiss();
        }
    }
}
