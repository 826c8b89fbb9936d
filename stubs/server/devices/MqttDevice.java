// Stand-in for a device of the vendor on the MQTT broker: it listens on "<pid>/<mac>/in.json", applies each command
// (JSON of one or more keys, parsed leniently unless the device parses it itself: {"pm2.5":} occurs) to its state,
// answers with its state on "<pid>/<mac>/out.json", and can publish its readings there every few seconds. Concrete
// devices say which keys they accept and what their status message holds.
package devices;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MqttDevice implements MqttCallback {
    /** The running devices by "<pid>/<mac>". */
    public static final Map<String, MqttDevice> running = new LinkedHashMap<>();
    private static final Pattern PAIR = Pattern.compile("\"?([\\w.\\-]+)\"?\\s*:\\s*\"?([^,\"}]*)\"?");

    public final String productId, mac;
    /** Current state, key → value as text. */
    public final Map<String, String> state = new LinkedHashMap<>();
    /** Every command payload received, oldest first. */
    public final List<String> commands = new ArrayList<>();
    private MqttClient client;

    protected MqttDevice(String productId, String mac) {
        this.productId = productId;
        this.mac = mac;
    }

    /** Connects the device to the broker, subscribes its command topic and publishes readings every period ms (0: only answers). */
    public static void start(MqttDevice device, String broker, long period) throws MqttException {
        device.client = new MqttClient(broker, "device_" + device.productId + "_" + device.mac, new MemoryPersistence());
        device.client.setCallback(device);
        device.client.connect();
        device.client.subscribe(device.topic("in.json"), 0);
        running.put(device.productId + "/" + device.mac, device);
        if (period > 0) {
            Thread readings = new Thread(() -> {
                try {
                    while (device.client.isConnected()) {
                        Thread.sleep(period);
                        device.publishStatus();
                    }
                } catch (InterruptedException e) {
                    // stops
                }
            }, "readings " + device.mac);
            readings.setDaemon(true);
            readings.start();
        }
    }

    /** The running device of that product (the first, if several). */
    public static MqttDevice of(String productId) {
        for (MqttDevice d : running.values()) {
            if (d.productId.equals(productId)) return d;
        }
        return null;
    }

    public String topic(String leaf) {
        return productId + "/" + mac + "/" + leaf;
    }

    public synchronized String lastCommand() {
        return commands.isEmpty() ? null : commands.get(commands.size() - 1);
    }

    /** Applies one command message: each of its keys in turn. */
    protected void command(String payload) {
        Matcher m = PAIR.matcher(payload);
        while (m.find()) apply(m.group(1), m.group(2).trim());
    }

    /** Applies one key of a command; keys the device does not know are ignored. */
    protected void apply(String key, String value) {
    }

    /** The status message published on out.json. */
    protected synchronized String status() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : state.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
        }
        return sb.append('}').toString();
    }

    public void publishStatus() {
        try {
            client.publish(topic("out.json"), status().getBytes("UTF-8"), 0, false);
        } catch (Exception e) {
            System.out.println("[device " + mac + "] status not published: " + e);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String payload = message.toString();
        synchronized (this) {
            command(payload);
            commands.add(payload);
            notifyAll();
        }
        System.out.println("[device " + productId + "/" + mac + "] " + payload);
        // Answered from another thread: Paho's callback thread must not wait on a publish of its own client.
        new Thread(this::publishStatus).start();
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
