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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cloud.CloudServer;
import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class RobotFragmentTest {
    private static final String PLUG = "480c9af9/c89346000001";
    private MainActivity main;
    private CloudServer.User user;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null);
        Device plug = new Device();
        plug.setUserid(user.loginId);
        plug.setProductid("480c9af9");
        plug.setMac("c89346000001");
        plug.setName("客厅插座");
        main.dbUtils.save(plug);
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends Fragment> T waitForTop(final Class<T> type) throws Exception {
        TestApp.waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    private RobotFragment openRobotsTab() throws Exception {
        main.findViewById(R.id.tabRobotLayout).performClick();
        return waitForTop(RobotFragment.class);
    }

    private String draft(String key) {
        return TestApp.pref(key + TestApp.pref("s"));
    }

    /** Stores a rule at the cloud for this user, as another device of the user would have made it. */
    private String cloudRule(String name, String doSteps) throws Exception {
        String rule = "{\"user_id\":\"" + TestApp.pref("robotuserid") + "\",\"name\":\"" + name + "\",\"isValid\":1,"
                + "\"condition\":[{\"topic\":\"" + PLUG + "\",\"key\":\"temp\",\"opera\":\">\",\"value\":25}],"
                + "\"time\":{\"start\":\"14:30:00\",\"end\":\"08:00:00\",\"repeat\":\"1,3\"},"
                + "\"action\":[{\"device_id\":\"" + PLUG + "\",\"step\":\"3\",\"do\":" + doSteps + "}]}";
        JSONObject stored = new JSONObject(rule);
        synchronized (StandIns.cloud) {
            int id = StandIns.cloud.robots.rules.size() + 1000;
            stored.put("robotId", id);
            StandIns.cloud.robots.rules.put(id, stored);
        }
        main.loadFamilyDevices();
        TestApp.waitFor(() -> !main.dbUtils.findAll(Selector.from(GridRobot.class)).isEmpty());
        return rule;
    }

    private List<GridRobot> rows() throws Exception {
        return main.dbUtils.findAll(Selector.from(GridRobot.class));
    }

    @Test
    public void createRuleWithConditionTimeAndAction() throws Exception {
        RobotFragment robots = openRobotsTab();
        GridView grid = (GridView) robots.getView().findViewById(R.id.grid_robot);
        grid.performItemClick(null, 0, 0);
        AddRobotFragment add = waitForTop(AddRobotFragment.class);
        assertEquals("新建管家", add.titleText.getText().toString());

        click(add, R.id.layout_condition);
        IvdoFragment devices = waitForTop(IvdoFragment.class);
        ListView list = (ListView) devices.getView().findViewById(R.id.devicelist);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.deviceid_iv_do).performClick();
        IvactionFragment condition = waitForTop(IvactionFragment.class);
        condition.rightIcon.performClick();
        assertEquals("请选择事件", ShadowToast.getTextOfLatestToast());
        click(condition, R.id.pm_button);
        condition.rightIcon.performClick();
        waitForTop(AddRobotFragment.class);
        String pm = draft("pm_mark") + draft("pm");
        assertEquals("PM2.5" + pm, ((TextView) add.getView().findViewById(R.id.tv_condition_value)).getText().toString().trim());

        click(add, R.id.layout_time);
        TimeSettingFragment time = waitForTop(TimeSettingFragment.class);
        click(time, R.id.ll_ivfan_monday);
        click(time, R.id.ll_ivfan_wednesday);
        time.subtitleText.performClick();
        waitForTop(AddRobotFragment.class);
        assertEquals("周一,周三", ((TextView) add.getView().findViewById(R.id.tv_repeat_value)).getText().toString());

        click(add, R.id.layout_action);
        DeviceSelectFragment actionDevices = waitForTop(DeviceSelectFragment.class);
        ListView actionList = (ListView) actionDevices.getView().findViewById(R.id.dynamicgv_dynamic_activitymember_manager);
        TestApp.waitFor(() -> actionList.getChildCount() == 1);
        actionList.getChildAt(0).findViewById(R.id.tv_device_select_item_name).performClick();
        TimerConfigFragment steps = waitForTop(TimerConfigFragment.class);
        click(steps, R.id.on_bt);
        click(steps, R.id.off_bt);
        steps.rightIcon.performClick();
        waitForTop(AddRobotFragment.class);
        assertEquals("客厅插座", ((TextView) add.getView().findViewById(R.id.tv_device_value)).getText().toString());

        // The condition list, opened again after the action, leaves the action device alone.
        click(add, R.id.layout_condition);
        waitForTop(IvdoFragment.class).backButton.performClick();
        waitForTop(AddRobotFragment.class);

        ((EditText) add.getView().findViewById(R.id.et_input_name)).setText("开灯");
        add.rightIcon.performClick();
        assertEquals("正在配置机器管家，请稍等...", ShadowToast.getTextOfLatestToast());
        // The reply's fetch replaces the local row with the cloud's, whose steps the reader takes.
        TestApp.waitFor(() -> rows().size() == 1 && !RobotUtil.getDo(rows().get(0).getJson()).isEmpty());
        JSONObject sent = StandIns.cloud.robots.rules.get(rows().get(0).getRobotId());
        assertEquals("开灯", sent.getString("name"));
        assertEquals(PLUG, sent.getJSONArray("action").getJSONObject(0).getString("device_id"));
        assertEquals("pm", sent.getJSONArray("condition").getJSONObject(0).getString("key"));
        assertEquals("1,3", sent.getJSONObject("time").getString("repeat"));
        assertEquals("开启插座_关闭插座_", RobotUtil.getDo(rows().get(0).getJson()));

        TestApp.waitFor(() -> top() instanceof RobotFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        View cell = grid.getChildAt(1);
        assertEquals("开灯", ((TextView) cell.findViewById(R.id.item_hot_tag)).getText().toString());
    }
}
