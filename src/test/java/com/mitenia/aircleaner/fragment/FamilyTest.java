/*
 * Drives the family-sharing screens of two or more users in one process, each user getting its own
 * MainActivity started in turn against the shared StandIns.cloud server and broker. Relations are
 * either seeded straight into the server's authorization list with relation() or created through
 * the UI with invite() and openInvitation(), then checked from both sides through toasts, fragment
 * fields, the local Family table and related(). Each phone has to be started with startAs(), which
 * signs it in through preferences and waits until its message client is connected. The started
 * list keeps the activities in start order, so a later step can reach an earlier phone's fragments
 * by index.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Family;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.CloudServer;
import cloud.FamilyEndpoints;
import cloud.StandIns;

/** Family sharing between two users of this app against the same cloud stand-in and broker, driven in turn. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    /**
     * Activities in the order startAs() made them; the decline test reads index 1 as the invitee's
     * phone, because the inviter's phone is started first.
     */
    private final List<MainActivity> started = new ArrayList<MainActivity>();
    /**
     * Two fresh signed-in users for each test; further users such as c are made inside the tests
     * that need them.
     */
    private CloudServer.User a, b;

    @Before
    public void setUp() throws Exception {
        // The reset has to come before the users are created, or they would be made on the
        // previous test's server state.
        TestApp.reset();
        a = TestApp.loggedInUser();
        b = TestApp.loggedInUser();
    }

    /** Logs the user in on this phone and opens the main screen, then waits until it listens on its topics. */
    private MainActivity startAs(CloudServer.User user) throws Exception {
        // These three preferences make the app start as this user, already past first login, so it
        // opens straight onto the main screen.
        TestApp.setPref("login_id", user.loginId);
        TestApp.setPref("isfirstlogin" + user.loginId, "false");
        TestApp.setPref(user.loginId + "loginToken", user.token);
        MainActivity main = TestApp.mainActivity();
        started.add(main);
        // Wait until the service connection exists and its client reports connected; a notice sent
        // earlier would be lost.
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
        // A further second of wall-clock time gives the client time to subscribe before the test
        // moves on, since connecting alone is not enough.
        long subscribed = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > subscribed);
        return main;
    }

    /**
     * Opening the tab adds the fragment asynchronously, so the fragment is looked up by tag only
     * after the wait.
     */
    private static SettingFragment settingsTab(MainActivity main) throws Exception {
        main.findViewById(R.id.tabAirLayout).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SettingFragment") != null);
        return (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("SettingFragment");
    }

    /** A finger tap on a cell of the family strip. */
    private static void tapCell(SettingFragment settings, int position) {
        // The strip is cast to ViewGroup because only its laid-out children are real cells on
        // screen.
        View strip = settings.getView().findViewById(R.id.lv_setting_family);
        View cell = ((android.view.ViewGroup) strip).getChildAt(position);
        int[] at = new int[2];
        cell.getLocationOnScreen(at);
        // The centre of the cell in screen coordinates, so the strip's own hit testing picks the
        // same cell a finger would.
        float x = at[0] + cell.getWidth() / 2f, y = at[1] + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP 50 ms after DOWN keeps the gesture a tap, not a long press.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for 500 ms lets the click and any dialog it opens run before the
        // caller looks for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static FamilyEndpoints.Authorization relation(CloudServer.User owner, CloudServer.User member) {
        FamilyEndpoints.Authorization relation = new FamilyEndpoints.Authorization();
        // The id is "9" followed by the member's login id, so later checks such as the delete
        // toast can predict it from the user alone.
        relation.id = "9" + member.loginId;
        relation.code = "0";
        relation.shareToken = "share" + member.token;
        relation.owner = owner;
        relation.invitee = member;
        // Seeded already confirmed, as if the invitation had been accepted earlier.
        relation.confirmed = true;
        // The list is shared with the server's own threads, so it is changed only while holding
        // the lock on StandIns.cloud.
        synchronized (StandIns.cloud) {
            StandIns.cloud.family.authorizations.add(relation);
        }
        return relation;
    }

    private static boolean related(CloudServer.User owner, CloudServer.User member, boolean confirmed) {
        synchronized (StandIns.cloud) {
            for (FamilyEndpoints.Authorization r : StandIns.cloud.family.authorizations) {
                // Users are compared by identity; a relation matches only with the same owner,
                // invitee and confirmed flag.
                if (r.owner == owner && r.invitee == member && r.confirmed == confirmed) return true;
            }
        }
        return false;
    }

    /** The inviter taps the "添加" cell and invites the member's phone. */
    private SettingFragment invite(MainActivity main, CloudServer.User member) throws Exception {
        SettingFragment settings = settingsTab(main);
        TestApp.waitFor(() -> settings.getView().findViewById(R.id.lv_setting_family) != null);
        // Position familyTypes.size() is the cell after all family entries, the add cell.
        tapCell(settings, settings.familyTypes.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(member.loginId);
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // The new relation shows up as an "invite" entry once the server has answered.
        TestApp.waitFor(() -> settings.familyTypes.contains("invite"));
        return settings;
    }

    /** The invitee's start receives the invitation; its cell opens the verify dialog. */
    private Dialog openInvitation(CloudServer.User inviter) throws Exception {
        // A phone that was invited before (isDelete "no"): its start-up rebuild of the Family rows from an empty
        // share list (FamilySyncHandler message 0) would otherwise race the invitation that arrives at start.
        TestApp.setPref("isDelete", "no");
        // The invitee's phone becomes the second started activity.
        MainActivity main = startAs(b);
        TestApp.waitFor(() -> ShadowToast.showedToast(inviter.loginId + "邀请您加入家庭圈"));
        SettingFragment settings = settingsTab(main);
        TestApp.waitFor(() -> settings.familyTypes.contains("invitation"));
        tapCell(settings, settings.familyTypes.indexOf("invitation"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The verify dialog names the inviter by login id.
        assertEquals(inviter.loginId, ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        return dialog;
    }

    @Test
    public void familyRowsAndListsLoadAtStartAndTheAccountListDeletes() throws Exception {
        // a owns a relation to b, and c owns one to a, so a has one member and one share.
        relation(a, b);
        CloudServer.User c = TestApp.loggedInUser();
        relation(c, a);
        MainActivity main = startAs(a);
        SettingFragment settings = settingsTab(main);
        // Both loads have to finish: two phones in the strip, one of them shared to a.
        TestApp.waitFor(() -> settings.familyPhones.size() == 2 && main.sharedFamilies.size() == 1);
        // isowner is "1" for the member a invited and "0" for the share a received.
        assertEquals("1", ((Family) settings.familyRecords.get(settings.familyPhones.indexOf(b.loginId))).getIsowner());
        assertEquals("0", ((Family) settings.familyRecords.get(settings.familyPhones.indexOf(c.loginId))).getIsowner());
        // Three cells: the two family entries plus the add cell.
        assertEquals(3, settings.familyAdapter.getCount());
        assertEquals(b.loginId, main.ownerFamilies.get(0));
        assertEquals(c.loginId, main.sharedFamilies.get(0));

        // Tapping the family container opens the account list, which has owned members in the
        // upper list and received shares in the lower list.
        settings.getView().findViewById(R.id.rl_setting_family_container).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FamilyFragment);
        View accounts = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ListView upper = (ListView) accounts.findViewById(R.id.lv_upper);
        ListView lower = (ListView) accounts.findViewById(R.id.lv_lower);
        View member = upper.getAdapter().getView(0, null, upper);
        assertEquals(b.loginId, ((TextView) member.findViewById(R.id.item_icon)).getText().toString());
        assertEquals(c.loginId, lower.getAdapter().getItem(0));
        member.findViewById(R.id.delete).performClick();
        // The toast echoes the deleted relation id, which is "9" followed by b's login id, as
        // relation() built it.
        TestApp.waitFor(() -> !related(a, b, true) && ShadowToast.showedToast("{\"id\":\"9" + b.loginId + "\"}"));
        assertEquals(0, upper.getAdapter().getCount());
        lower.getAdapter().getView(0, null, lower).findViewById(R.id.delete).performClick();
        TestApp.waitFor(() -> !related(c, a, true) && lower.getAdapter().getCount() == 0);
    }

    @Test
    public void invitedMemberAcceptsAndTheInviterLearnsIt() throws Exception {
        MainActivity inviter = startAs(a);
        SettingFragment strip = invite(inviter, b);
        // Tapping a pending invite again only repeats that it is waiting.
        tapCell(strip, strip.familyTypes.indexOf("invite"));
        assertEquals("已经发出邀请了，请耐心等待...", ShadowToast.getTextOfLatestToast());
        // a cell recycled from the add entry gets the invite's badge and icon, and back again loses the badge
        View cell = strip.familyAdapter.getView(strip.familyTypes.size(), null, null);
        strip.familyAdapter.getView(strip.familyTypes.indexOf("invite"), cell, null);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.badge).getVisibility());
        assertEquals(R.drawable.todo_table_on_two, shadowOf(cell.findViewById(R.id.icon).getBackground()).getCreatedFromResId());
        strip.familyAdapter.getView(strip.familyTypes.size(), cell, null);
        assertEquals(View.GONE, cell.findViewById(R.id.badge).getVisibility());
        // No nickname preference was written for a during the invite.
        assertNull(TestApp.pref(a.loginId + "nickname"));

        // tv_dialog_take_photo is the button that accepts here, as the success toast and the
        // confirmed relation show.
        openInvitation(a).findViewById(R.id.tv_dialog_take_photo).performClick();
        TestApp.waitFor(() -> ShadowToast.showedToast("授权成功,来自:" + a.loginId) && related(a, b, true));
        // The inviter's phone hears of the acceptance through the broker.
        TestApp.waitFor(() -> ShadowToast.showedToast(b.loginId + "成功接收了授权"));
        // The inviter stores the member as an owned (isowner "1"), active (type "true") Family
        // row.
        TestApp.waitFor(() -> inviter.dbUtils.findFirst(Selector.from(Family.class).where("userid", "=", a.loginId)
                .and("phone", "=", b.loginId).and("isowner", "=", "1").and("type", "=", "true")) != null);
    }

    @Test
    public void declinedInvitationDisappearsAndTheInviterLearnsIt() throws Exception {
        invite(startAs(a), b);
        // tv_dialog_pick_photo declines: the inviter gets a refusal toast and the unconfirmed
        // relation disappears.
        openInvitation(a).findViewById(R.id.tv_dialog_pick_photo).performClick();
        TestApp.waitFor(() -> ShadowToast.showedToast(b.loginId + "拒绝了您的授权"));
        // started.get(1) is b's phone, which openInvitation() started after a's.
        SettingFragment settings = (SettingFragment) started.get(1).getSupportFragmentManager().findFragmentByTag("SettingFragment");
        TestApp.waitFor(() -> !settings.familyTypes.contains("invitation") && !related(a, b, false));
    }

    /** Taps the member's cell and confirms; the cloud drops the relation and the notice goes to the member. */
    private void remove(SettingFragment settings, CloudServer.User member, CloudServer.User owner, CloudServer.User invitee) throws Exception {
        // Old toasts are cleared so showedToast sees only this removal's notices.
        ShadowToast.reset();
        tapCell(settings, settings.familyPhones.indexOf(member.loginId));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // owner and invitee give the relation's direction, which can differ from the tapped
        // member, as when c owns the share to a.
        TestApp.waitFor(() -> ShadowToast.showedToast("删除成功") && !related(owner, invitee, true));
        // The pushnum preference records whom the removal notice was sent to.
        assertEquals(member.loginId, TestApp.pref("pushnum"));
        TestApp.waitFor(() -> !settings.familyPhones.contains(member.loginId));
    }

    @Test
    public void removingAnOwnerAndThenAMemberTakesTheTappedOneEachTime() throws Exception {
        // The same setup as the first test: a shares to b, and c shares to a.
        relation(a, b);
        CloudServer.User c = TestApp.loggedInUser();
        relation(c, a);
        // b's phone listens (c's is off: in this one process it would share a's database)
        startAs(b);
        // a is started last, so its preferences decide which user this process signs in as.
        MainActivity main = startAs(a);
        SettingFragment settings = settingsTab(main);
        // Waits until both id lists are filled as well as the strip, so each removal finds its
        // share id.
        TestApp.waitFor(() -> settings.familyPhones.size() == 2 && main.ownerShareIds.size() == 1 && main.sharedShareIds.size() == 1);
        remove(settings, c, c, a);
        // Removing the share from c leaves a's own relation with b untouched.
        assertTrue(related(a, b, true));
        assertEquals(Arrays.asList(b.loginId), settings.familyPhones);
        TestApp.waitFor(() -> main.sharedShareIds.isEmpty());
        // In this removal a is the owner and b the invitee.
        remove(settings, b, a, b);
        // b's phone, started earlier, receives the removal notice.
        TestApp.waitFor(() -> ShadowToast.showedToast(a.loginId + "删除了对您的授权"));
        // the refreshed lists don't bring a removed member back
        TestApp.waitFor(() -> main.ownerShareIds.isEmpty()
                && main.dbUtils.findAll(Selector.from(Family.class).where("userid", "=", a.loginId)).isEmpty());
    }

    @Test
    public void debugButtonsRemoveTheTypedAuthorization() throws Exception {
        FamilyEndpoints.Authorization relation = relation(a, b);
        View settings = settingsTab(startAs(a)).getView();
        // share reveals the debug controls; search_btn removes the authorization whose id is typed
        // into search.
        settings.findViewById(R.id.share).performClick();
        ((EditText) settings.findViewById(R.id.search)).setText(relation.id);
        settings.findViewById(R.id.search_btn).performClick();
        TestApp.waitFor(() -> !related(a, b, true));
        // Only the relation is deleted; user b stays registered on the server.
        assertTrue(StandIns.cloud.users.containsKey(b.loginId));
    }
}
