// Stand-in for the cloud's smart-plug services: the EasyLink schedules (/v1/schedule/create and /delete), kept by name
// and run when due by publishing their message on their topic over MQTT, and the application server's monthly energy
// counts (ResultServlet action=elect): the counts seeded for past months (elect.<pid>/<mac> in cloud-data.properties)
// plus, per day, the last "energy today" (battery, kWh) each plug reported on its out.json.
package cloud;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class PlugEndpoints implements MqttCallback {
    /** Schedules by name, each as the form fields it was created with. */
    public final Map<String, Map<String, String>> schedules = new LinkedHashMap<>();
    /** When each schedule last ran (ms), so that it runs once per due minute. */
    private final Map<String, Long> lastRun = new HashMap<>();
    /** Device "<pid>/<mac>" -> day "yyyy-MM-dd" -> energy metered that day (kWh), the last value reported. */
    private final Map<String, Map<String, Double>> energy = new HashMap<>();
    private Properties data;
    private MqttClient client;

    void start(Properties data) throws Exception {
        this.data = data;
        client = new MqttClient("tcp://127.0.0.1:1883", "cloud-plugs", new MemoryPersistence());
        client.setCallback(this);
        client.connect();
        client.subscribe("+/+/out.json", 0);
        new Timer("cloud-schedules", true).schedule(new TimerTask() {
            @Override
            public void run() {
                runDue(System.currentTimeMillis());
            }
        }, 1000, 1000);
    }

    /** The reply to a plug request, or null when the path is not one of these services. */
    synchronized String[] route(String path, Map<String, String> p) {
        switch (path) {
            case "/v1/schedule/create":
                if (p.get("name") == null || p.get("message") == null || p.get("topic") == null) {
                    return new String[]{"400", "{\"error\":{\"message\":\"name, message and topic are required\"}}"};
                }
                schedules.put(p.get("name"), new HashMap<>(p));
                lastRun.remove(p.get("name"));
                return new String[]{"200", "{\"id\":\"" + p.get("name") + "\"}"};
            case "/v1/schedule/delete":
                // Deleting a schedule that does not exist succeeds too: every save deletes first.
                schedules.remove(p.get("name"));
                return new String[]{"200", "{\"message\":\"deleted\"}"};
            case "/AppServer/servlet/ResultServlet":
                if (!"elect".equals(p.get("action"))) return null;
                return new String[]{"200", "{\"result\":" + Arrays.toString(monthlyCounts(p.get("Mac"))) + "}"};
            default:
                return null;
        }
    }

    /** kWh per month of the current year, January first, up to the current month. */
    public synchronized int[] monthlyCounts(String device) {
        Calendar now = Calendar.getInstance();
        double[] months = new double[now.get(Calendar.MONTH) + 1];
        String seeded = data.getProperty("elect." + device);
        if (seeded != null) {
            String[] values = seeded.split(",");
            for (int i = 0; i < values.length && i < months.length; i++) months[i] = Double.parseDouble(values[i]);
        }
        Map<String, Double> days = energy.get(device);
        if (days != null) {
            for (Map.Entry<String, Double> day : days.entrySet()) {
                int year = Integer.parseInt(day.getKey().substring(0, 4));
                int month = Integer.parseInt(day.getKey().substring(5, 7));
                if (year == now.get(Calendar.YEAR) && month <= months.length) months[month - 1] += day.getValue();
            }
        }
        int[] counts = new int[months.length];
        for (int i = 0; i < months.length; i++) counts[i] = (int) Math.round(months[i]);
        return counts;
    }

    /**
     * Runs every schedule due at `now`: one with work_day weekly on those days (0 = Sunday) at the hour and minute of
     * loop_start_time, from start_date on; one without work_day once, at start_date.
     */
    public void runDue(long now) {
        List<String[]> due = new ArrayList<>();
        synchronized (this) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(now);
            for (Map<String, String> s : schedules.values()) {
                long start = parse(s.get("start_date"));
                Long last = lastRun.get(s.get("name"));
                String workDay = s.get("work_day");
                boolean run;
                if (workDay != null && !workDay.isEmpty()) {
                    String[] loop = s.get("loop_start_time").split(":");
                    run = now >= start - 60000
                            && ("," + workDay + ",").contains("," + (at.get(Calendar.DAY_OF_WEEK) - 1) + ",")
                            && at.get(Calendar.HOUR_OF_DAY) == Integer.parseInt(loop[0])
                            && at.get(Calendar.MINUTE) == Integer.parseInt(loop[1])
                            && (last == null || now - last >= 60000);
                } else {
                    run = now >= start && last == null;
                }
                if (run) {
                    lastRun.put(s.get("name"), now);
                    due.add(new String[]{s.get("topic"), s.get("message")});
                }
            }
        }
        for (String[] message : due) {
            try {
                client.publish(message[0], message[1].getBytes("UTF-8"), 0, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            JSONObject status = new JSONObject(message.toString());
            if (!status.has("battery")) return;
            String device = topic.substring(0, topic.length() - "/out.json".length());
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            synchronized (this) {
                if (!energy.containsKey(device)) energy.put(device, new HashMap<String, Double>());
                energy.get(device).put(day, Double.parseDouble(status.getString("battery")));
            }
        } catch (Exception e) {
            // not a plug's status
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
