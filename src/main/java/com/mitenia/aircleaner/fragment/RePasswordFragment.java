/*
 * Lets the logged-in user change the account password. initViews titles the page, shows the login
 * id from preferences and wires the save and back controls; a save click validates the three
 * fields locally and, if every check passes, starts a PasswordChangeThread. The result comes back
 * as message 0 or 1 on the RePasswordHandler held in handler, which shows a toast and on success
 * pops back. currentLoginId, logTag and handler have package access so those helper classes can
 * read them.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

/**
 * 修改密码Fragmnet
 *
 */
@SuppressLint("ValidFragment")
public class RePasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private TextView accountText;
    private View rootView;
    /**
     * Filled from preferences in initViews; PasswordChangeThread sends it as the account id, so it
     * stays empty until the view is created.
     */
    String currentLoginId = "";
    String logTag = "RePasswordFragment"; // 打印TAG
    private final int successWhat = 0;
    private final int failWhat = 1;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * fragment, so the callback's messages are handled there whatever thread reports the result.
     */
    Handler handler = new RePasswordHandler(this);

    public RePasswordFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public RePasswordFragment(Context context) {
        super(context);
        // Keeps this instance across activity re-creation, but only for fragments built through
        // this constructor.
        setRetainInstance(true);
    }

    private void initViews() {
        initView(rootView);
        titleText.setText("修改密码");
        subtitleText.setText("保存");
        subtitleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        accountText = rootView.findViewById(R.id.account_text);
        // Casts the host to MainActivity to use its icon typeface, so the fragment must be hosted
        // by MainActivity.
        accountText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        currentLoginId = SharedPrefsUtil.getString(context, "login_id", "");
        accountText.setText(currentLoginId);
        oldPasswordEdit = rootView.findViewById(R.id.old_password_edit);
        oldPasswordEdit.requestFocus();
        newPasswordEdit = rootView.findViewById(R.id.new_password_edit);
        confirmPasswordEdit = rootView.findViewById(R.id.confirm_password_edit);

        subtitleText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back pops this fragment and shows the tab bar again, the same two steps the handler
            // takes on success.
            case R.id.btn_left:
                getMainActivity().getSupportFragmentManager().popBackStack();
                getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sub_title:
                // Checks run in order and the first failure shows its toast and stops: a blank
                // field, an old password unlike the stored one, a new password under 6 characters
                // after trimming, then a confirmation mismatch. For example "abc12" fails the
                // length check even when confirmed.
                String oldPasswordStr = oldPasswordEdit.getText().toString().trim();
                String newPasswordStr = newPasswordEdit.getText().toString().trim();
                String confirmPasswordStr = confirmPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(oldPasswordStr) || TextUtils.isEmpty(newPasswordStr) || TextUtils.isEmpty(confirmPasswordStr)) {
                    ToastUtil.showToast((MainActivity) context, "囧,所填内容不能为空!");
                    break;
                }
                // Compares against the password kept in preferences, which the callback rewrites
                // after a successful change.
                String orgPassword = SharedPrefsUtil.getString(context,"password","");
                if (!orgPassword.equals(oldPasswordStr)){
                    ToastUtil.showToast((MainActivity) context,"当前密码错误");
                    break;
                }
                if (newPasswordStr.length()<6) {
                    ToastUtil.showToast((MainActivity) context, "密码长度不能小于6");
                    break;
                }
                if (!newPasswordStr.equals(confirmPasswordStr)) {
                    ToastUtil.showToast((MainActivity) context, "两次密码不一致");
                    break;
                }
                // The trimmed values are sent, so spaces typed at either end of a password are
                // never part of the request.
                new PasswordChangeThread(this, oldPasswordStr, newPasswordStr).start();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_re_password, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPageEnd("RePasswordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onPageStart("RePasswordFragment");
    }


}
