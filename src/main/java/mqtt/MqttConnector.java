package mqtt;

import android.content.Context;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MqttClientManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * One MQTT connection to the broker named by R.string.mqtt_server_uri. Every arriving message goes
 * to the listener. publish takes no topic: family notices ({successful:…}, {delete:…}, <login>_fail) go to
 * "<pref pushnum>/in.json", everything else to the device "<pref push_puduct_id>/<pref push_mac>/in.json".
 */
public class MqttConnector implements MqttCallback {
    public MqttClient client;
    private Context context;
    private MqttClientManager.MqttResultListener listener;

    /**
     * Connects at once, so it must run off the UI thread; a failed connect leaves the client
     * unconnected and later calls fail with MqttException.
     */
    public MqttConnector(String name, String userName, String password, String clientId, Context context, MqttClientManager.MqttResultListener listener) {
        this.context = context;
        this.listener = listener;
        try {
            // MemoryPersistence keeps in-flight QoS state in memory only, so it is lost with the
            // process.
            client = new MqttClient(context.getString(R.string.mqtt_server_uri), clientId, new MemoryPersistence());
            client.setCallback(this);
            // No clean-session or keep-alive values are set, so the Paho defaults apply.
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(userName);
            // A null password throws NullPointerException here, which the MqttException catch does
            // not handle.
            options.setPassword(password.toCharArray());
            client.connect(options);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the one-argument form, this lets the MqttException reach the caller.
     */
    public void subscribe(String topic, int qos) throws MqttException {
        client.subscribe(topic, qos);
    }

    /**
     * Subscribes at QoS 0; a failure is only printed.
     */
    public void subscribe(String topic) {
        try {
            client.subscribe(topic, 0);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void unsubscribe(String topic) {
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens on the given topic (the caller's own "<login>/in.json").
     */
    public void setTopic(String topic, int qos) {
        try {
            client.subscribe(topic, qos);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publish(String json) {
        String topic;
        // The receiver sorts "/in.json" messages by the same words (MqttMessageHandler).
        if (json.contains("successful") || json.contains("delete") || json.contains("fail")) {
            topic = SharedPrefsUtil.getString(context, "pushnum", "") + "/in.json";
        } else {
            topic = SharedPrefsUtil.getString(context, "push_puduct_id", "") + "/" + SharedPrefsUtil.getString(context, "push_mac", "") + "/in.json";
        }
        try {
            // Sent at QoS 0 and not retained, so a message sent while nobody is subscribed is
            // lost. getBytes uses the platform charset, which is UTF-8 on Android.
            client.publish(topic, json.getBytes(), 0, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The listener gets an MqttTopic for the name, not the name string.
        listener.processMQTTResult(client.getTopic(topic), message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
