/*
 * Robolectric tests for the personal-information screens, run against the TestApp harness and the
 * StandIns fake cloud. Each test resets the app and logs in a user in setUp, then calls start() to
 * launch MainActivity. It then opens the settings tab and drives the nickname dialog, the avatar
 * chooser, or the password and system-settings screens. Results are checked in three places: the
 * views, the app's preferences through TestApp.pref, and the fake cloud's user record and avatar
 * map. avatarFile is the on-device copy of the avatar, shared by the download, camera and gallery
 * paths.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import cloud.CloudServer;
import cloud.StandIns;
import photoutil.TestPicActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    /**
     * The fake server's record of the logged-in user; tests set fields on it before start() and
     * read back what the app saved there.
     */
    private CloudServer.User user;
    private MainActivity main;
    private File avatarFile;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The app writes the avatar under /sdcard, so storage is reported as mounted before any
        // activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        user = TestApp.loggedInUser();
        // The local avatar path depends on the login id, e.g. login id "u1" gives
        // /sdcard/myheader/u1newpic.jpg.
        avatarFile = new File("/sdcard/myheader/" + user.loginId + "newpic.jpg");
    }

    /**
     * Launches MainActivity and returns once the preference robotuserid is set; later steps read
     * it as the key into the cloud's avatar map.
     */
    private void start() throws Exception {
        main = TestApp.mainActivity();
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null);
    }

    private View openSettingsTab() throws Exception {
        main.findViewById(R.id.tabAirLayout).performClick();
        // The settings fragment is looked up by its tag, so the click has to be followed by a wait
        // before its view can be read.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SettingFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("SettingFragment").getView();
    }

    /**
     * Whatever fragment currently fills R.id.container; the tests use it to follow navigation
     * between settings, password and system screens.
     */
    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Builds a solid-colour 40 x 30 JPEG at quality 90; the width and height are what the avatar
     * assertions later compare against after cropping.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Whether the pixel is there and blue (the whole image has been written). */
    private static boolean isBlue(Bitmap bitmap, int x, int y) {
        // A null bitmap, which BitmapFactory.decodeFile gives when the file is absent or not
        // decodable yet, counts as not blue. Thresholds rather than exact values are used because
        // JPEG compression shifts the colour slightly.
        return bitmap != null && Color.blue(bitmap.getPixel(x, y)) > 200 && Color.red(bitmap.getPixel(x, y)) < 50;
    }

    /**
     * Reads the bitmap behind the settings avatar ImageView; it assumes the drawable is a
     * BitmapDrawable.
     */
    private static Bitmap shownAvatar(View settings) {
        return ((BitmapDrawable) ((ImageView) settings.findViewById(R.id.iv_avatar)).getDrawable()).getBitmap();
    }

    /**
     * The first start is needed to learn robotuserid, which is the avatar key. The blue picture is
     * then stored on the cloud, the old local file removed, and the activity started again so its
     * startup download must fetch it.
     */
    @Test
    public void personalInfoShowsTheServerNicknameAndTheDownloadedAvatar() throws Exception {
        user.nickname = "老王";
        start();
        StandIns.cloud.profile.avatars.put(TestApp.pref("robotuserid"), jpeg(Color.BLUE));
        avatarFile.delete();
        main = TestApp.mainActivity();
        // Pixel (39, 29) is the last one of the 40 x 30 image, so the wait ends only once the
        // whole file decodes blue and the nickname preference holds the server value.
        TestApp.waitFor(() -> isBlue(BitmapFactory.decodeFile(avatarFile.getPath()), 39, 29)
                && "老王".equals(TestApp.pref(user.loginId + "nickname")));
        View settings = openSettingsTab();
        assertEquals(user.loginId, ((TextView) settings.findViewById(R.id.tv_setting_account)).getText().toString());
        assertEquals("老王", ((TextView) settings.findViewById(R.id.tv_setting_nickname)).getText().toString());
        // The downloaded 40 x 30 picture, cut to a 30 x 30 circle.
        assertEquals(30, shownAvatar(settings).getWidth());
        assertEquals(30, shownAvatar(settings).getHeight());
    }

    /**
     * Three inputs are tried in turn. "a" (1 character) is refused with a toast, and "abcdefghijk"
     * (11 characters) keeps the dialog open. " 小=明 " is trimmed to 3 characters, accepted, shown
     * on the screen and written to the server's user.
     */
    @Test
    public void nicknameNeedsTwoToTenCharactersAndIsSavedAtTheCloud() throws Exception {
        start();
        View settings = openSettingsTab();
        settings.findViewById(R.id.rl_setting_nickname_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.edit);
        edit.setText("a");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请确认昵称的长度", ShadowToast.getTextOfLatestToast());
        edit.setText("abcdefghijk");
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(dialog.isShowing());
        edit.setText(" 小=明 ");
        dialog.findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!dialog.isShowing());
        assertEquals("小=明", ((TextView) settings.findViewById(R.id.tv_setting_nickname)).getText().toString());
        assertEquals("小=明", user.nickname);
    }

    /**
     * The first camera result is RESULT_OK with an empty intent, so it has no "data" extra. The
     * chooser is then opened a second time and answered with a 60 x 40 red bitmap.
     */
    @Test
    public void cameraPhotoBecomesTheRoundAvatarAndIsUploaded() throws Exception {
        start();
        View settings = openSettingsTab();
        settings.findViewById(R.id.rl_setting_avatar_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // a camera answering OK without the picture leaves the screen as it was
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settings.findViewById(R.id.rl_setting_avatar_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content_camera).performClick();
        camera = shadowOf(main).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The shown avatar is cut to the shorter side of the photo: 60 x 40 gives a width of 40,
        // as 40 x 30 gave 30 in the download test.
        assertEquals(40, shownAvatar(settings).getWidth());
        String id = TestApp.pref("robotuserid");
        TestApp.waitFor(() -> StandIns.cloud.profile.avatars.containsKey(id));
        // the start's avatar download may be rewriting the same file just now
        TestApp.waitFor(() -> avatarFile.length() > 0);
    }

    /**
     * A red JPEG is first written to the local avatar file, so a cancelled pick has a stored
     * picture it could upload. The one-second sleep leaves time for such an upload before
     * asserting none happened.
     */
    @Test
    public void galleryPictureBecomesTheAvatarAndIsUploaded() throws Exception {
        start();
        View settings = openSettingsTab();
        String id = TestApp.pref("robotuserid");
        // a cancelled pick does not upload the picture stored earlier
        avatarFile.getParentFile().mkdirs();
        FileOutputStream stored = new FileOutputStream(avatarFile);
        stored.write(jpeg(Color.RED));
        stored.close();
        settings.findViewById(R.id.rl_setting_avatar_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content_picture).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Thread.sleep(1000);
        assertFalse(StandIns.cloud.profile.avatars.containsKey(id));

        settings.findViewById(R.id.rl_setting_avatar_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content_picture).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(TestPicActivity.class.getName(), pick.getComponent().getClassName());
        // Main starts TestPicActivity, which is built here from that same intent. The picker then
        // starts its own activity, and the test answers that one with a file Uri. Main finally
        // receives the picker's result code with no data.
        TestPicActivity picker = Robolectric.buildActivity(TestPicActivity.class, pick).setup().get();
        File picked = new File(main.getCacheDir(), "picked.jpg");
        byte[] image = jpeg(Color.GREEN);
        FileOutputStream out = new FileOutputStream(picked);
        out.write(image);
        out.close();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        // The green 40 x 30 picture is shown cropped to width 30. The cloud must receive byte for
        // byte the file that was picked.
        assertEquals(30, shownAvatar(settings).getWidth());
        TestApp.waitFor(() -> StandIns.cloud.profile.avatars.containsKey(id));
        assertArrayEquals(image, StandIns.cloud.profile.avatars.get(id));
    }

    /**
     * The "gender" row opens RePasswordFragment, and the tab bar is hidden while it shows. Each
     * row of cases holds the old, new and confirm text and the expected toast. The rows cover an
     * empty field, a wrong current password, a 3-character new password, a mismatched
     * confirmation, and a valid change.
     */
    @Test
    public void passwordChangeChecksItsFieldsThenSavesAndReturns() throws Exception {
        start();
        openSettingsTab().findViewById(R.id.rl_setting_gender_container).performClick();
        TestApp.waitFor(() -> screen() instanceof RePasswordFragment);
        View form = screen().getView();
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        String[][] cases = {
                {"", "abcdef", "abcdef", "囧,所填内容不能为空!"},
                {"wrong1", "abcdef", "abcdef", "当前密码错误"},
                {TestApp.PASSWORD, "abc", "abc", "密码长度不能小于6"},
                {TestApp.PASSWORD, "abcdef", "abcdeg", "两次密码不一致"},
                {TestApp.PASSWORD, "newpass=1", "newpass=1", "修改密码成功"}};
        // The successful change has to come last, because afterwards the user's password is
        // "newpass=1" and the app returns to SettingFragment.
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.old_password_edit)).setText(c[0]);
            ((EditText) form.findViewById(R.id.new_password_edit)).setText(c[1]);
            ((EditText) form.findViewById(R.id.confirm_password_edit)).setText(c[2]);
            form.findViewById(R.id.tv_sub_title).performClick();
            TestApp.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("newpass=1", user.password);
        assertEquals("newpass=1", TestApp.pref("password"));
        TestApp.waitFor(() -> screen() instanceof SettingFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }

    /**
     * versionName is stored before start so the system-settings screen can show "2.0.1". The test
     * leaves the password screen by the back key and the system screen by its own left button.
     * Each time SettingFragment must be back with the tab bar visible.
     */
    @Test
    public void backFromPasswordAndSwitchScreensShowsTheTabBar() throws Exception {
        TestApp.setPref("versionName", "2.0.1");
        start();
        View settings = openSettingsTab();
        assertEquals("修改密码", ((TextView) ((ViewGroup) settings.findViewById(R.id.rl_setting_gender_container)).getChildAt(0)).getText().toString());
        assertEquals("系统设置", ((TextView) ((ViewGroup) settings.findViewById(R.id.rl_setting_address_container)).getChildAt(0)).getText().toString());
        settings.findViewById(R.id.rl_setting_gender_container).performClick();
        TestApp.waitFor(() -> screen() instanceof RePasswordFragment);
        main.onBackPressed();
        TestApp.waitFor(() -> screen() instanceof SettingFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());

        settings.findViewById(R.id.rl_setting_address_container).performClick();
        TestApp.waitFor(() -> screen() instanceof SettingsFragment);
        assertEquals("2.0.1", ((TextView) screen().getView().findViewById(R.id.mysetting_version)).getText().toString());
        screen().getView().findViewById(R.id.btn_left).performClick();
        TestApp.waitFor(() -> screen() instanceof SettingFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        // settings is the view captured before both visits; it still finds the family list.
        assertNotNull(settings.findViewById(R.id.lv_setting_family));
    }
}
