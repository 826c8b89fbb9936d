/*
 * Drives the password-reset screen under Robolectric against StandIns.cloud, where each test
 * starts from a fresh app state and a newly registered phone holding TestApp.PASSWORD. Tests type
 * into the four form fields and click buttons, then judge the outcome by the latest toast, the
 * next started activity and the password the cloud now stores for that phone. A submit can only
 * succeed after a code has been requested, because the valid code is read back from the cloud
 * after sending.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {
    private ResetActivity reset;
    private String phone;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        phone = TestApp.newPhone();
        StandIns.cloud.addUser(phone, TestApp.PASSWORD);
        // setup() runs create, start and resume, so the form's views and click listeners exist
        // before any test touches them.
        reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
    }

    /**
     * The phone parameter shadows the field of the same name, so each caller chooses the number
     * that is submitted.
     */
    private void submit(String phone, String code, String password, String confirm) {
        ((EditText) reset.findViewById(R.id.et_reset_phone_edit)).setText(phone);
        ((EditText) reset.findViewById(R.id.et_register_verification_edit)).setText(code);
        ((EditText) reset.findViewById(R.id.et_register_password_edit)).setText(password);
        ((EditText) reset.findViewById(R.id.et_register_confirm_edit)).setText(confirm);
        reset.findViewById(R.id.btn_register_button).performClick();
    }

    private void requestCode() throws Exception {
        ((EditText) reset.findViewById(R.id.et_reset_phone_edit)).setText(phone);
        reset.findViewById(R.id.btn_register_sendcode_button).performClick();
        // Waits for the toast confirming the send instead of checking right after the click, so
        // the next step can read the code the cloud holds for this phone.
        TestApp.waitFor(() -> "验证码已经成功发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeFromTheSmsSetsTheNewPassword() throws Exception {
        requestCode();
        // A sent code locks the phone field against edits.
        assertFalse(reset.findViewById(R.id.et_reset_phone_edit).isFocusable());
        submit(phone, StandIns.cloud.smsCode(phone), "newpass1", "newpass1");
        TestApp.waitFor(() -> reset.isFinishing());
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", StandIns.cloud.users.get(phone).password);
    }

    @Test
    public void wrongCodeKeepsThePasswordAndAllowsRetry() throws Exception {
        requestCode();
        // A made-up code takes the failure path: the submit button must be clickable again and the
        // stored password stays the registered one.
        submit(phone, "000000", "newpass1", "newpass1");
        TestApp.waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.findViewById(R.id.btn_register_button).isClickable());
        assertEquals(TestApp.PASSWORD, StandIns.cloud.users.get(phone).password);
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        ((EditText) reset.findViewById(R.id.et_reset_phone_edit)).setText(TestApp.newPhone());
        reset.findViewById(R.id.btn_register_sendcode_button).performClick();
        TestApp.waitFor(() -> "获取验证码失败,请确认手机号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inputChecksStopBeforeTheServer() {
        // There is no waiting in this test, because each check fails in the activity before any
        // request, so its toast is already the latest right after the click. The checks run as
        // empty phone, empty code, the five-letter password against the minimum of 6, then two
        // passwords that differ.
        reset.findViewById(R.id.btn_register_sendcode_button).performClick();
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        submit(phone, "", "newpass1", "newpass1");
        assertEquals("请核对数据,不能为空!", ShadowToast.getTextOfLatestToast());
        submit(phone, "123456", "short", "short");
        assertEquals("密码长度不能小于6", ShadowToast.getTextOfLatestToast());
        submit(phone, "123456", "newpass1", "newpass2");
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        assertEquals(TestApp.PASSWORD, StandIns.cloud.users.get(phone).password);
    }

    @Test
    public void backReturnsToLogin() {
        reset.onBackPressed();
        assertTrue(reset.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
