/*
 * Turns the password-change result codes into UI on the handler's thread: 0 shows a success toast,
 * pops the back stack and shows the tab bar again, 1 shows a failure toast, and other codes are
 * ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ToastUtil;

class RePasswordHandler extends Handler {

        final RePasswordFragment owner;

        RePasswordHandler(RePasswordFragment fragment) {
            owner = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast((MainActivity) owner.context, "修改密码成功");
                    owner.getMainActivity().getSupportFragmentManager().popBackStack();
                    owner.getMainActivity().tabBarLayout.setVisibility(android.view.View.VISIBLE);
                    break;
                case 1:
                    ToastUtil.showToast((MainActivity) owner.context, "修改密码失败");
                    break;
                default:
                    break;
            }
        }
    }
