// Stand-in for the smart plug (product 480c9af9): an MQTT client that takes {"relay":0|1} and {"light":0|1} on
// <pid>/<mac>/in.json and publishes its status on <pid>/<mac>/out.json at once after a command and every 3 s:
// relay, night light, the load's power while the relay is on, the energy metered today and one sensor reading.
package devices;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlugDevice implements MqttCallback {
    public final String productId, mac;
    /** Every command payload received, in order. */
    public final List<String> received = new ArrayList<>();
    public int relay, light;
    /** Watts drawn by what is plugged in; they flow only while the relay is on. */
    public int load = 40;
    private double energyWh;
    private long lastMeter = System.currentTimeMillis();
    private int sensor;
    private final int[] sensorValues = {75, 235, 450};
    private MqttClient client;
    private final Timer timer;

    public PlugDevice(String productId, String mac) {
        this.productId = productId;
        this.mac = mac;
        timer = new Timer("plug-" + mac, true);
    }

    public String topic(String end) {
        return productId + "/" + mac + "/" + end;
    }

    public PlugDevice start() throws Exception {
        client = new MqttClient("tcp://127.0.0.1:1883", "device-" + mac, new MemoryPersistence());
        client.setCallback(this);
        client.connect();
        client.subscribe(topic("in.json"), 0);
        timer.schedule(statusTask(), 3000, 3000);
        return this;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        String payload = message.toString();
        System.out.println("[device " + mac + "] " + payload);
        command(new JSONObject(payload));
        synchronized (this) {
            received.add(payload);
            notifyAll();
        }
        // Paho completes a publish on its callback thread, this one: the answer goes from the timer's.
        timer.schedule(statusTask(), 0);
    }

    private TimerTask statusTask() {
        return new TimerTask() {
            @Override
            public void run() {
                publishStatus();
            }
        };
    }

    /** Applies one command; subclasses take their own keys. */
    protected synchronized void command(JSONObject json) {
        meter();
        if (json.has("relay")) relay = json.optInt("relay");
        if (json.has("light")) light = json.optInt("light");
    }

    private void meter() {
        long now = System.currentTimeMillis();
        energyWh += relay * load * (now - lastMeter) / 3600000.0;
        lastMeter = now;
    }

    public synchronized String status() {
        meter();
        JSONObject json = new JSONObject();
        try {
            for (String key : new String[]{"feel-person", "changeable", "light-sensation", "sensor-runtime", "sensor-serial", "infrared"}) {
                json.put(key, "0");
            }
            json.put("type", String.valueOf(sensor + 1));
            json.put("check-data", String.valueOf(sensorValues[sensor]));
            sensor = (sensor + 1) % 3;
            json.put("relay", String.valueOf(relay));
            json.put("night-light", String.valueOf(light));
            json.put("output-power", String.valueOf(relay * load));
            json.put("battery", String.format(java.util.Locale.ROOT, "%.2f", energyWh / 1000));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    void publishStatus() {
        try {
            client.publish(topic("out.json"), status().getBytes("UTF-8"), 0, false);
        } catch (Exception e) {
            System.out.println("[device " + mac + "] status not sent: " + e);
        }
    }

    /** Waits up to 10 s for the command to arrive as the command number `index` or a later one. */
    public synchronized boolean awaitCommand(int index, String payload) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (int i = index; i < received.size(); i++) {
                if (received.get(i).equals(payload)) return true;
            }
            wait(200);
        }
        return false;
    }

    @Override
    public void connectionLost(Throwable cause) {
        System.out.println("[device " + mac + "] connection lost: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
