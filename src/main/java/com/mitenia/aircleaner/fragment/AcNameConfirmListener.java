/*
 * Handles the confirm button of the air-conditioner naming dialog in AcConfigFragment, reading and
 * writing that fragment's fields directly. A non-empty trimmed name is combined with the login id,
 * the brand and preference values into an Ac row, which is saved through the activity's dbUtils.
 * The current state from acManager is then stored in preferences, the dialog is closed and message
 * 2 goes to the fragment's uiHandler.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Ac;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class AcNameConfirmListener implements View.OnClickListener {
    final AcConfigFragment fragment;

    AcNameConfirmListener(AcConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name = fragment.nameEditText.getText().toString().trim();
        // A blank or whitespace-only name only shows a toast, so nothing is saved and the dialog
        // stays open.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast((MainActivity) fragment.context, "请输入空调名字");
            return;
        }
        Ac ac = new Ac();
        ac.setLogin_id(fragment.loginId);
        ac.setBrand(fragment.brandName);
        // Product id and mac come from login-scoped preference keys, not from the fragment fields.
        ac.setProduct_id(SharedPrefsUtil.getString(fragment.context, fragment.loginId + "hongwaiproduct_id", ""));
        ac.setMac(SharedPrefsUtil.getString(fragment.context, fragment.loginId + "hongwaimac", ""));
        ac.setName(name);
        String acjson = SharedPrefsUtil.getString(fragment.context,fragment.loginId+"acjson","");
        ac.setJson(acjson);
        try {
            fragment.getMainActivity().dbUtils.save(ac);
        } catch (DbException e) {
            e.printStackTrace();
        }
        String json = fragment.acManager.getACState();
        // The AC state is stored under "AC" plus the fragment's mac and brand.
        SharedPrefsUtil.putString(fragment.context, "AC" + fragment.mac + fragment.brandName, json);
        fragment.editDialog.dismiss();
        fragment.uiHandler.sendEmptyMessage(2);
    }
}
