/*
 * Robolectric tests drive the robot rules tab of MainActivity against the cloud held in
 * StandIns.cloud. They store rules in StandIns.cloud.robots.rules, let the activity fetch them
 * into the local GridRobot table and grid, then click through the add, edit, disable and delete
 * screens, checking the toasts and what the cloud holds afterwards. setUp runs before every test:
 * it resets the app, logs a user in, waits for the robot user id and a quiet half second, then
 * saves the plug device that the rules point at. The helpers poll the fragment stack with
 * TestApp.waitFor, because screens and fetches finish asynchronously. The last test calls the
 * RobotUtil readers directly on hand-written JSON.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.dao.RobotUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cloud.CloudServer;
import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class RobotFragmentTest {
    /**
     * Topic of the plug saved in setUp, built from its product id and MAC joined by a slash;
     * stored rules use it as the condition topic and as the action device_id.
     */
    private static final String PLUG = "480c9af9/c89346000001";
    /**
     * Static, so TestApp.reset does not touch it. Each stored rule takes the next id (1001, 1002,
     * ...), which keeps ids unique across every test in one run.
     */
    private static int cloudIds = 1000;
    private MainActivity main;
    private CloudServer.User user;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        // The login fills in the robot user id pref, and cloudRule writes that pref into user_id.
        // A rule built before the pref exists would carry the text null in its user_id.
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null);
        // The rule fetch the login starts answers before a test stores its rules at the cloud.
        final long settled = System.currentTimeMillis() + 500;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        // The plug is saved under the logged-in user's login id, so it appears in the device lists
        // drawn by the condition and action pickers.
        Device plug = new Device();
        plug.setUserid(user.loginId);
        plug.setProductid("480c9af9");
        plug.setMac("c89346000001");
        plug.setName("客厅插座");
        main.dbUtils.save(plug);
    }

    /**
     * The fragment currently in the activity's container, or null if there is none.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Polls until the container holds a fragment of the given type whose view has been created, so
     * callers can look up its child views straight away.
     */
    private <T extends Fragment> T waitForTop(final Class<T> type) throws Exception {
        TestApp.waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /**
     * Clicking the robots tab replaces the container's fragment; waiting for its view ensures the
     * grid can be found.
     */
    private RobotFragment openRobotsTab() throws Exception {
        main.findViewById(R.id.tabRobotLayout).performClick();
        return waitForTop(RobotFragment.class);
    }

    /**
     * Reads a field of the rule draft. Draft fields are prefs keyed by the field name followed by
     * the value of pref s, for example pm plus that suffix. saveChecksNameConditionAndDuplicates
     * writes the same keys by hand.
     */
    private String draft(String key) {
        return TestApp.pref(key + TestApp.pref("s"));
    }

    /** Stores a rule at the cloud for this user, as another device of the user would have made it. */
    private void cloudRule(String name, String doSteps) throws Exception {
        cloudRule(name, doSteps, "1,3");
    }

    /**
     * Builds a rule with the condition temp > 25 on the plug, a time from 14:30:00 to 08:00:00
     * with the given repeat, and one plug action whose do array is doSteps as raw JSON. It then
     * asks the activity to load family devices and waits until the GridRobot table is not empty.
     * With several rules this wait can end once the first row arrives, so callers that need every
     * row wait for the count, as fiveRulesAreTheLimit does.
     */
    private void cloudRule(String name, String doSteps, String repeat) throws Exception {
        String rule = "{\"user_id\":\"" + TestApp.pref("robotuserid") + "\",\"name\":\"" + name + "\",\"isValid\":1,"
                + "\"condition\":[{\"topic\":\"" + PLUG + "\",\"key\":\"temp\",\"opera\":\">\",\"value\":25}],"
                + "\"time\":{\"start\":\"14:30:00\",\"end\":\"08:00:00\",\"repeat\":\"" + repeat + "\"},"
                + "\"action\":[{\"device_id\":\"" + PLUG + "\",\"step\":\"3\",\"do\":" + doSteps + "}]}";
        JSONObject stored = new JSONObject(rule);
        // The id is taken and the rule stored under a single lock on StandIns.cloud, so the
        // counter and the map stay in step.
        synchronized (StandIns.cloud) {
            int id = ++cloudIds;
            stored.put("robotId", id);
            StandIns.cloud.robots.rules.put(id, stored);
        }
        main.loadFamilyDevices();
        TestApp.waitFor(() -> !main.dbUtils.findAll(Selector.from(GridRobot.class)).isEmpty());
    }

    /**
     * Reads every rule row from the local table on each call, so the waits below see rows as they
     * arrive.
     */
    private List<GridRobot> rows() throws Exception {
        return main.dbUtils.findAll(Selector.from(GridRobot.class));
    }

    @Test
    public void createRuleWithConditionTimeAndAction() throws Exception {
        // A second device gives the action list two rows, while the condition list still shows
        // only one.
        Device cleaner = new Device();
        cleaner.setUserid(user.loginId);
        cleaner.setProductid("a4dcc167");
        cleaner.setMac("c89346000002");
        main.dbUtils.save(cleaner);
        RobotFragment robots = openRobotsTab();
        GridView grid = (GridView) robots.getView().findViewById(R.id.grid_robot);
        // Position 0 of the grid is the new-rule cell.
        grid.performItemClick(null, 0, 0);
        AddRobotFragment add = waitForTop(AddRobotFragment.class);
        assertEquals("新建管家", add.titleText.getText().toString());

        click(add, R.id.layout_condition);
        IvdoFragment devices = waitForTop(IvdoFragment.class);
        ListView list = (ListView) devices.getView().findViewById(R.id.devicelist);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.deviceid_iv_do).performClick();
        IvactionFragment condition = waitForTop(IvactionFragment.class);
        // Confirming before any event is picked only shows a toast and stays on the screen. The
        // confirm after the PM button returns to the add screen.
        condition.rightIcon.performClick();
        assertEquals("请选择事件", ShadowToast.getTextOfLatestToast());
        click(condition, R.id.pm_button);
        condition.rightIcon.performClick();
        waitForTop(AddRobotFragment.class);
        // The condition row reads PM2.5 followed by the draft's comparison mark and then its
        // value.
        String pm = draft("pm_mark") + draft("pm");
        assertEquals("PM2.5" + pm, ((TextView) add.getView().findViewById(R.id.tv_condition_value)).getText().toString().trim());

        click(add, R.id.layout_time);
        TimeSettingFragment time = waitForTop(TimeSettingFragment.class);
        // Monday and Wednesday are shown as 周一,周三 and are sent as repeat 1,3, which is checked
        // after the save.
        click(time, R.id.ll_ivfan_monday);
        click(time, R.id.ll_ivfan_wednesday);
        time.subtitleText.performClick();
        waitForTop(AddRobotFragment.class);
        assertEquals("周一,周三", ((TextView) add.getView().findViewById(R.id.tv_repeat_value)).getText().toString());

        click(add, R.id.layout_action);
        DeviceSelectFragment actionDevices = waitForTop(DeviceSelectFragment.class);
        ListView actionList = (ListView) actionDevices.getView().findViewById(R.id.dynamicgv_dynamic_activitymember_manager);
        // The two rows are the plug and the cleaner. Row 0 is the plug, and its name is what the
        // add screen shows afterwards.
        TestApp.waitFor(() -> actionList.getChildCount() == 2);
        actionList.getChildAt(0).findViewById(R.id.tv_device_select_item_name).performClick();
        TimerConfigFragment steps = waitForTop(TimerConfigFragment.class);
        // On and then off become the steps text 开启插座_关闭插座_ checked below, so the order of the
        // clicks sets the order of the steps.
        click(steps, R.id.on_bt);
        click(steps, R.id.off_bt);
        steps.rightIcon.performClick();
        waitForTop(AddRobotFragment.class);
        assertEquals("客厅插座", ((TextView) add.getView().findViewById(R.id.tv_device_value)).getText().toString());

        // The condition list, opened again after the action, leaves the action device alone.
        click(add, R.id.layout_condition);
        waitForTop(IvdoFragment.class).backButton.performClick();
        waitForTop(AddRobotFragment.class);
        // So does the action list, drawn again and left without a pick.
        click(add, R.id.layout_action);
        DeviceSelectFragment again = waitForTop(DeviceSelectFragment.class);
        TestApp.waitFor(() -> ((ListView) again.getView().findViewById(R.id.dynamicgv_dynamic_activitymember_manager)).getChildCount() == 2);
        again.backButton.performClick();
        waitForTop(AddRobotFragment.class);

        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("开灯");
        // Saving only shows a progress toast; the row and the cloud rule arrive later, which is
        // why the next lines wait.
        add.rightIcon.performClick();
        assertEquals("正在配置机器管家，请稍等...", ShadowToast.getTextOfLatestToast());
        // The reply's fetch replaces the local row with the cloud's, whose steps the reader takes.
        TestApp.waitFor(() -> rows().size() == 1 && !RobotUtil.getDo(rows().get(0).getJson()).isEmpty());
        // The rule sent to the cloud is looked up by the robot id the local row holds after the
        // fetch.
        JSONObject sent = StandIns.cloud.robots.rules.get(rows().get(0).getRobotId());
        assertEquals("开灯", sent.getString("name"));
        assertEquals(PLUG, sent.getJSONArray("action").getJSONObject(0).getString("device_id"));
        assertEquals("pm", sent.getJSONArray("condition").getJSONObject(0).getString("key"));
        assertEquals("1,3", sent.getJSONObject("time").getString("repeat"));
        assertEquals("开启插座_关闭插座_", RobotUtil.getDo(rows().get(0).getJson()));

        // After the save the rules tab comes back with the tab bar visible, and the new rule fills
        // cell 1, after the new-rule cell.
        TestApp.waitFor(() -> top() instanceof RobotFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        View cell = grid.getChildAt(1);
        assertEquals("开灯", ((TextView) cell.findViewById(R.id.item_hot_tag)).getText().toString());

        // The next new rule starts empty.
        grid.performItemClick(null, 0, 0);
        AddRobotFragment next = waitForTop(AddRobotFragment.class);
        assertEquals("", ((EditText) next.getView().findViewById(R.id.et_input_name)).getText().toString());
        assertEquals("", ((TextView) next.getView().findViewById(R.id.tv_repeat_value)).getText().toString());
        assertEquals("执行动作", ((TextView) next.getView().findViewById(R.id.tv_device_value)).getText().toString().trim());
    }

    @Test
    public void rulesLoadFromTheCloudIntoTheGrid() throws Exception {
        // The steps relay 1, delay "90", relay 0 read as on, then a 90 s delay, which is 0 h 1 min
        // 30 s and shown as 0:1:30, then off.
        cloudRule("回家", "[{\"relay\":1},{\"delay\":\"90\"},{\"relay\":0}]");
        GridRobot row = rows().get(0);
        assertEquals("回家", row.getRobotname());
        assertEquals(TestApp.pref("robotuserid"), row.getUserid());
        assertEquals("开启插座_延时0:1:30_关闭插座_", RobotUtil.getDo(row.getJson()));
        // A delay given as a number is not read as steps.
        assertEquals("", RobotUtil.getDo(row.getJson().replace("\"90\"", "90")));

        // Cell 0 holds the new-rule label and the rules follow from cell 1.
        GridView grid = (GridView) openRobotsTab().getView().findViewById(R.id.grid_robot);
        TestApp.waitFor(() -> grid.getChildCount() >= 2);
        assertEquals("新建", ((TextView) grid.getChildAt(0).findViewById(R.id.item_hot_tag)).getText().toString());
        assertEquals("回家", ((TextView) grid.getChildAt(1).findViewById(R.id.item_hot_tag)).getText().toString());
    }

    @Test
    public void editRuleShowsItAndSavesTheChange() throws Exception {
        cloudRule("回家", "[{\"relay\":1},{\"delay\":\"90\"},{\"relay\":0}]");
        RobotFragment tab = openRobotsTab();
        ((GridView) tab.getView().findViewById(R.id.grid_robot)).performItemClick(null, 1, 0);
        waitForTop(AddRobotFragment.class);
        // left once with the Back key, which shows a new rule list over the tab's
        main.onBackPressed();
        // The wait requires a RobotFragment other than tab with its view created, and the rest of
        // the test uses that fragment's grid.
        TestApp.waitFor(() -> top() instanceof RobotFragment && top() != tab && top().getView() != null);
        GridView grid = (GridView) top().getView().findViewById(R.id.grid_robot);
        TestApp.waitFor(() -> grid.getChildCount() >= 2);
        grid.performItemClick(null, 1, 0);
        AddRobotFragment edit = waitForTop(AddRobotFragment.class);
        assertEquals("修改管家", edit.titleText.getText().toString());
        // The stored rule is shown back on the edit screen. temp > 25 appears as 温度>25, and
        // 14:30:00 and 08:00:00 appear as 12-hour times with 下午 and 上午. Repeat 1,3 appears as
        // 周一,周三, and the action list has one row per do step, three here.
        assertEquals("温度>25", ((TextView) edit.getView().findViewById(R.id.tv_condition_value)).getText().toString().trim());
        assertEquals("下午 02:30到上午 08:00", ((TextView) edit.getView().findViewById(R.id.tv_time_value)).getText().toString());
        assertEquals("周一,周三", ((TextView) edit.getView().findViewById(R.id.tv_repeat_value)).getText().toString());
        assertEquals("客厅插座", ((TextView) edit.getView().findViewById(R.id.tv_device_value)).getText().toString());
        assertEquals(3, ((ListView) edit.getView().findViewById(R.id.list_action)).getAdapter().getCount());

        ((EditText) edit.getView().findViewById(R.id.et_input_name)).setText("离家");
        // Only the name changes, so the start time, repeat and do array must reach the cloud
        // exactly as they were stored.
        edit.rightIcon.performClick();
        assertEquals("正在修改机器管家配置，请稍等...", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> "机器管家修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject altered = StandIns.cloud.robots.rules.get(rows().get(0).getRobotId());
        assertEquals("离家", altered.getString("name"));
        assertEquals("14:30:00", altered.getJSONObject("time").getString("start"));
        assertEquals("1,3", altered.getJSONObject("time").getString("repeat"));
        assertEquals("[{\"relay\":1},{\"delay\":\"90\"},{\"relay\":0}]",
                altered.getJSONArray("action").getJSONObject(0).getJSONArray("do").toString());
        // Once the rules tab is back, the local row and grid cell 1 both follow the rename.
        TestApp.waitFor(() -> top() instanceof RobotFragment && "离家".equals(rows().get(0).getRobotname()));
        TestApp.waitFor(() -> "离家".equals(((TextView) grid.getChildAt(1).findViewById(R.id.item_hot_tag)).getText().toString()));
    }

    @Test
    public void longPressDisablesAndEnablesARule() throws Exception {
        // Each long press on cell 1 flips isValid at the cloud, first from 1 to 0 and then back to
        // 1.
        cloudRule("回家", "[{\"relay\":1}]");
        GridView grid = (GridView) openRobotsTab().getView().findViewById(R.id.grid_robot);
        TestApp.waitFor(() -> grid.getChildCount() >= 2);
        int robotId = rows().get(0).getRobotId();
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 0);
        TestApp.waitFor(() -> "状态更改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, StandIns.cloud.robots.rules.get(robotId).getInt("isValid"));
        // Clearing the toast means the second wait needs a new success toast and cannot pass on
        // the first one.
        ShadowToast.reset();
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 0);
        TestApp.waitFor(() -> "状态更改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StandIns.cloud.robots.rules.get(robotId).getInt("isValid"));
    }

    @Test
    public void deleteRuleFromTheLabel() throws Exception {
        cloudRule("回家", "[{\"relay\":1}]");
        int robotId = rows().get(0).getRobotId();
        GridView grid = (GridView) openRobotsTab().getView().findViewById(R.id.grid_robot);
        TestApp.waitFor(() -> grid.getChildCount() >= 2
                && "回家".equals(((TextView) grid.getChildAt(1).findViewById(R.id.item_hot_tag)).getText().toString()));
        // A long press on the label, not on the grid item, opens the confirm dialog. Its negative
        // button leaves the row in place.
        grid.getChildAt(1).findViewById(R.id.item_hot_tag).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(1, rows().size());
        grid.getChildAt(1).findViewById(R.id.item_hot_tag).performLongClick();
        // Confirming deletes the rule both from the local table and from the cloud.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestApp.waitFor(() -> "删除管家成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows().isEmpty());
        assertTrue(!StandIns.cloud.robots.rules.containsKey(robotId));
        // After the delete, cell 1 either shows an empty label or hides it.
        TestApp.waitFor(() -> "".equals(((TextView) grid.getChildAt(1).findViewById(R.id.item_hot_tag)).getText().toString())
                || grid.getChildAt(1).findViewById(R.id.item_hot_tag).getVisibility() != View.VISIBLE);
    }

    @Test
    public void saveChecksNameConditionAndDuplicates() throws Exception {
        cloudRule("回家", "[{\"relay\":1}]");
        GridView grid = (GridView) openRobotsTab().getView().findViewById(R.id.grid_robot);
        grid.performItemClick(null, 0, 0);
        AddRobotFragment add = waitForTop(AddRobotFragment.class);
        // Save checks, in this order, the name, the event, the time, the action and then a
        // duplicate name, and each failure only shows a toast. Before each new try the test fills
        // one more draft field in prefs.
        add.rightIcon.performClick();
        assertEquals("请给机器人取个名字", ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("回家");
        add.rightIcon.performClick();
        assertEquals("请选择事件", ShadowToast.getTextOfLatestToast());
        // s is the draft key suffix that draft() also reads.
        String s = TestApp.pref("s");
        TestApp.setPref("pm" + s, "30");
        TestApp.setPref("pm_mark" + s, "<");
        // reloadDraft reads the prefs back into the screen, and the name is typed again after each
        // reload.
        add.reloadDraft();
        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("回家");
        add.rightIcon.performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // Start 08:30 and end 02:00 with right_pm true reach the cloud as 08:30:00 and 14:00:00,
        // so 12 hours are added to the end only. 周日 becomes repeat 7.
        TestApp.setPref("starttime" + s, "08:30");
        TestApp.setPref("endtime" + s, "02:00");
        TestApp.setPref("right_pm" + s, "true");
        TestApp.setPref("repeat" + s, "周日");
        add.reloadDraft();
        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("回家");
        add.rightIcon.performClick();
        assertEquals("请选择执行动作", ShadowToast.getTextOfLatestToast());
        TestApp.setPref("device_id" + s, PLUG);
        TestApp.setPref("mydevicename" + s, "客厅插座");
        // The steps text becomes the do array with a step count of 2. 开启插座 becomes relay 1, and
        // 延时1:2:5 becomes delay "3725", from 1×3600 + 2×60 + 5.
        TestApp.setPref("doaction" + s, "开启插座_延时1:2:5_");
        add.reloadDraft();
        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("回家");
        // cloudRule already stored 回家, so the same name is refused.
        add.rightIcon.performClick();
        assertEquals("机器人名字重复，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("夜里");
        add.rightIcon.performClick();
        TestApp.waitFor(() -> rows().size() == 2);
        // The new rule's cloud id is not known here, so the rule is found by its name.
        JSONObject sent = null;
        for (JSONObject rule : StandIns.cloud.robots.rules.values()) {
            if ("夜里".equals(rule.getString("name"))) sent = rule;
        }
        assertEquals("{\"start\":\"08:30:00\",\"end\":\"14:00:00\",\"repeat\":\"7\"}", sent.getJSONObject("time").toString());
        // The condition draft names no device, so the condition is sent with an empty topic.
        assertEquals("[{\"topic\":\"\",\"key\":\"pm\",\"opera\":\"<\",\"value\":30}]", sent.getJSONArray("condition").toString());
        JSONObject action = sent.getJSONArray("action").getJSONObject(0);
        assertEquals("2", action.getString("step"));
        assertEquals("[{\"relay\":1},{\"delay\":\"3725\"}]", action.getJSONArray("do").toString());
    }

    @Test
    public void fiveRulesAreTheLimit() throws Exception {
        // Five stored rules reach the limit, after which clicking the new-rule cell shows the
        // limit toast.
        for (int i = 0; i < 5; i++) cloudRule("规则" + i, "[{\"relay\":1}]");
        // cloudRule's own wait can end at the first row, so the full count of five is waited for
        // here.
        TestApp.waitFor(() -> rows().size() == 5);
        GridView grid = (GridView) openRobotsTab().getView().findViewById(R.id.grid_robot);
        grid.performItemClick(null, 0, 0);
        assertEquals("一个用户只能添加5个机器人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ruleWithoutDaysSavesAnEmptyRepeat() throws Exception {
        // An empty repeat is stored, opened for editing and saved unchanged, and the cloud must
        // receive an empty repeat back.
        cloudRule("回家", "[{\"relay\":1}]", "");
        GridRobot row = rows().get(0);
        GridView grid = (GridView) openRobotsTab().getView().findViewById(R.id.grid_robot);
        grid.performItemClick(null, 1, 0);
        AddRobotFragment edit = waitForTop(AddRobotFragment.class);
        edit.rightIcon.performClick();
        TestApp.waitFor(() -> "机器管家修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", StandIns.cloud.robots.rules.get(row.getRobotId()).getJSONObject("time").getString("repeat"));
    }

    @Test
    public void ruleReadersGiveEmptyOnBadJson() {
        // Here do is an object keyed "1" and "2" instead of an array. getDo still reads relay 0 as
        // 关闭插座 and delay "61" as 0:1:1.
        String rule = "{\"name\":\"a\",\"isValid\":0,\"condition\":[{\"topic\":\"t/1\",\"key\":\"hum\",\"opera\":\"=\",\"value\":40}],"
                + "\"time\":{\"start\":\"01:00:00\",\"end\":\"02:00:00\",\"repeat\":\"5\"},"
                + "\"action\":[{\"device_id\":\"p/2\",\"step\":\"2\",\"do\":{\"1\":{\"relay\":0},\"2\":{\"delay\":\"61\"}}}]}";
        assertEquals("0", RobotUtil.getIsValid(rule));
        assertEquals("p/2", RobotUtil.getDeviceId(rule));
        assertEquals("t/1", RobotUtil.getTopic(rule));
        assertEquals("40", RobotUtil.getConditionValueByKey("hum", rule));
        assertEquals("=", RobotUtil.getConditionOperaByKey("hum", rule));
        // A key that is absent from the conditions reads as empty.
        assertEquals("", RobotUtil.getConditionValueByKey("pm", rule));
        assertEquals("01:00:00", RobotUtil.getTime("start", rule));
        assertEquals("关闭插座_延时0:1:1_", RobotUtil.getDo(rule));
        // Unparseable JSON gives an empty string from each reader tried here.
        assertEquals("", RobotUtil.getDo("{"));
        assertEquals("", RobotUtil.getDeviceId("{"));
        assertEquals("", RobotUtil.getTime("start", "{"));
    }
}
