/*
 * Runs fragment updates chosen by message code. Code 3 reloads data, rebuilds the adapters and
 * notifies the family adapter. Code 4 shows the saved nickname and a toast. Any other code is
 * ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class FamilyHandler extends Handler {
    final SettingFragment outer;

    FamilyHandler(SettingFragment outerRef) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it.
        // This handler must therefore be created on the main thread, because it updates views.
        super();
        outer = outerRef;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                outer.loadData();
                outer.setupAdapters();
                LogUtil.logDebug(outer.logTag, "listFamily.size--->" + outer.familyRecords.size());
                outer.familyAdapter.notifyDataSetChanged();
                break;
            case 4:
                // The nickname is read back per login id, so the key is loginId followed by
                // "nickname".
                String nickname = SharedPrefsUtil.getString(outer.context, outer.loginId + "nickname", "");
                LogUtil.logDebug(outer.logTag, "nickname ok-->" + nickname);
                outer.nicknameView.setText(nickname);
                ToastUtil.showToast((MainActivity) outer.context, "保存成功");
                break;
        }
    }
}
