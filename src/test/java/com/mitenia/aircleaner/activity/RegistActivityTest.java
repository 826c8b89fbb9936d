/*
 * Drives RegistActivity through Robolectric. fill types phone, password, confirmation and code,
 * and sendCode fills with an empty code and clicks the send-code button. Tests cover the SMS code
 * request, a phone that is already registered, registering with the code StandIns.cloud recorded
 * for the phone, a wrong code, input checks that stop before the server, and back to login. setUp
 * resets state and builds a new activity, so each test starts with empty fields.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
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
public class RegistActivityTest {
    private RegistActivity regist;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
    }

    /**
     * Sets all four fields on every call, overwriting what an earlier call typed.
     */
    private void fill(String phone, String password, String confirm, String code) {
        ((EditText) regist.findViewById(R.id.et_register_phone_edit)).setText(phone);
        ((EditText) regist.findViewById(R.id.et_register_password_edit)).setText(password);
        ((EditText) regist.findViewById(R.id.et_register_confirm_edit)).setText(confirm);
        ((EditText) regist.findViewById(R.id.et_register_verification_edit)).setText(code);
    }

    /**
     * The code field is left empty; the send-code checks below never ask for it.
     */
    private void sendCode(String phone, String password, String confirm) {
        fill(phone, password, confirm, "");
        regist.findViewById(R.id.btn_register_sendcode_button).performClick();
    }

    @Test
    public void sendCodeStartsCountdownAndTheCloudTextsACode() throws Exception {
        final String phone = TestApp.newPhone();
        sendCode(phone, TestApp.PASSWORD, TestApp.PASSWORD);
        TestApp.waitFor(() -> "验证码已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        Button button = (Button) regist.findViewById(R.id.btn_register_sendcode_button);
        // During the countdown the button text ends in the seconds character and the button takes
        // no clicks, which blocks a second request.
        assertTrue(button.getText().toString().endsWith("秒"));
        assertFalse(button.isClickable());
        // The cloud records the code it texted, so later tests can read it as a user would from
        // the SMS.
        assertNotNull(StandIns.cloud.smsCode(phone));
    }

    @Test
    public void existingAccountIsToldApart() throws Exception {
        String phone = TestApp.newPhone();
        // Adding the account first makes the send-code request come back as already registered.
        StandIns.cloud.addUser(phone, TestApp.PASSWORD);
        sendCode(phone, TestApp.PASSWORD, TestApp.PASSWORD);
        TestApp.waitFor(() -> "该帐号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeFromTheSmsCompletesRegistrationAndReturnsToLogin() throws Exception {
        String phone = TestApp.newPhone();
        sendCode(phone, TestApp.PASSWORD, TestApp.PASSWORD);
        TestApp.waitFor(() -> "验证码已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The same phone and passwords are typed again, with the code the cloud sent.
        fill(phone, TestApp.PASSWORD, TestApp.PASSWORD, StandIns.cloud.smsCode(phone));
        regist.findViewById(R.id.btn_register_button).performClick();
        TestApp.waitFor(() -> regist.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        // The cloud user's token is stored under pref "token".
        assertEquals(StandIns.cloud.users.get(phone).token, TestApp.pref("token"));
        // The app-server account is created after the screen finishes, so it is polled for.
        TestApp.waitFor(() -> StandIns.cloud.appUserId(phone) != null);
    }

    @Test
    public void wrongCodeFailsRegistration() throws Exception {
        String phone = TestApp.newPhone();
        // No code was requested for this phone, so "000000" cannot match one, and no account is
        // created.
        fill(phone, TestApp.PASSWORD, TestApp.PASSWORD, "000000");
        regist.findViewById(R.id.btn_register_button).performClick();
        TestApp.waitFor(() -> "注册失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandIns.cloud.users.get(phone));
    }

    @Test
    public void inputChecksStopBeforeTheServer() {
        // Each toast is asserted right after the click, so these checks run before any request.
        sendCode("", TestApp.PASSWORD, TestApp.PASSWORD);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // "12345" fails the phone format check.
        sendCode("12345", TestApp.PASSWORD, TestApp.PASSWORD);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        sendCode("13800000000", "", TestApp.PASSWORD);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        sendCode("13800000000", TestApp.PASSWORD, "");
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        sendCode("13800000000", TestApp.PASSWORD, "secret2");
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        // This number passes the format check, and the empty confirmation is reported next.
        sendCode("17712345678", TestApp.PASSWORD, "");
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        // The passwords match, so only the length check fails: five characters where at least six
        // are needed.
        sendCode("13800000000", "12345", "12345");
        assertEquals("密码,确认密码长度需大于等于6", ShadowToast.getTextOfLatestToast());
        fill("13800000000", TestApp.PASSWORD, TestApp.PASSWORD, "");
        // The register button checks for an empty code.
        regist.findViewById(R.id.btn_register_button).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fill("", TestApp.PASSWORD, TestApp.PASSWORD, "123456");
        // The register button also checks the phone before anything else.
        regist.findViewById(R.id.btn_register_button).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // None of the clicks above got as far as asking the cloud for a code.
        assertNull(StandIns.cloud.smsCode("13800000000"));
    }

    @Test
    public void backReturnsToLogin() throws Exception {
        // Back finishes the screen and starts LoginActivity.
        regist.onBackPressed();
        TestApp.waitFor(() -> regist.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
    }
}
