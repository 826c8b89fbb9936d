package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Ac;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

/**
 * Saves a named air conditioner for the current login from the edit dialog.
 */
class AcNameConfirmListener implements View.OnClickListener {
    final AcConfigFragment dialog;

    AcNameConfirmListener(AcConfigFragment f) {
        this.dialog = f;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.nameEditText.getText().toString().trim();
        // An empty or blank name stops here with a prompt and nothing is saved.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast((MainActivity) dialog.context, "请输入空调名字");
            return;
        }
        Ac ac = new Ac();
        ac.setLogin_id(dialog.loginId);
        ac.setBrand(dialog.brandName);
        // Product id and mac come from login-scoped preference keys, not from the dialog fields.
        ac.setProduct_id(SharedPrefsUtil.getString(dialog.context, dialog.loginId + "hongwaiproduct_id", ""));
        ac.setMac(SharedPrefsUtil.getString(dialog.context, dialog.loginId + "hongwaimac", ""));
        ac.setName(name);
        String acjson = SharedPrefsUtil.getString(dialog.context,dialog.loginId+"acjson","");
        ac.setJson(acjson);
        try {
            // A database error is only printed; the state save, dismiss and message 2 still
            // follow.
            dialog.getMainActivity().dbUtils.save(ac);
        } catch (DbException e) {
            e.printStackTrace();
        }
        String json = dialog.acManager.getACState();
        // The AC state is stored under "AC" plus the dialog's mac and brand.
        SharedPrefsUtil.putString2(dialog.context, "AC" + dialog.mac + dialog.brandName, json);
        dialog.editDialog.dismiss();
        dialog.uiHandler.sendEmptyMessage(2);
    }
}
