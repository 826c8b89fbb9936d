/*
 * Handles a tap in the family list according to the type string at that position. The row one past
 * the last type opens the nickname dialog. "invitation" saves the phone as "fromnum" and opens the
 * verify dialog, and "invite" only shows a waiting toast. "true" opens the delete dialog for that
 * position. Any other type saves the name and phone as "invitename" and "invitenum" before opening
 * the nickname dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class FamilyItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment outer;

    FamilyItemClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == outer.familyTypes.size()) {
            outer.showNicknameDialog();
        } else if ("invitation".equals(outer.familyTypes.get(position))) {
            String inPhone = (String) outer.familyPhones.get(position);
            SharedPrefsUtil.putString(outer.context, "fromnum", inPhone);
            LogUtil.logDebug(outer.logTag, "fromnum-->" + inPhone);
            outer.showVerifyDialog(inPhone);
        } else if ("invite".equals(outer.familyTypes.get(position))) {
            ToastUtil.showToast((MainActivity) outer.context, "已经发出邀请了，请耐心等待...");
        } else if ("true".equals(outer.familyTypes.get(position))) {
            outer.showDeleteDialog(position);
        } else {
            SharedPrefsUtil.putString(outer.context, "invitename", (String) outer.familyNames.get(position));
            SharedPrefsUtil.putString(outer.context, "invitenum", (String) outer.familyPhones.get(position));
            outer.showNicknameDialog();
        }
        // Called after every branch, including the ones that change no list.
        outer.familyAdapter.notifyDataSetChanged();
    }
}
