// Stand-in for the EasyLink cloud's authorization service (family sharing): /v1/authorization/authorize, confirm,
// deauthorize and query, and the share tokens that /v1/key/info resolves to the owner's key id. An invitation is
// published to the invitee's key topic "<keyId>/in" on the MQTT broker, retained until it is confirmed, withdrawn or
// declined (the invitee's "<login>_fail" notice to the inviter's "<login>/in.json", which the cloud also hears).
package cloud;

import static cloud.CloudServer.error;
import static cloud.CloudServer.ok;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FamilyEndpoints implements MqttCallback {
    /** One authorization: the owner shares with the invitee; pending until confirmed with the code. */
    public static class Authorization {
        public String id, code, shareToken;
        public CloudServer.User owner, invitee;
        public boolean confirmed;
    }

    private final CloudServer cloud;
    public final List<Authorization> authorizations = new ArrayList<>();
    private int nextId = 1000;
    private MqttClient broker;

    FamilyEndpoints(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** The reply for an authorization request, or null when the path is not one of them. */
    String[] route(String path, Map<String, String> p, CloudServer.User caller) {
        switch (path) {
            case "/v1/authorization/authorize":
                CloudServer.User invitee = cloud.users.get(p.get("username"));
                if (caller == null || invitee == null || invitee == caller) return error("user not found");
                for (Iterator<Authorization> it = authorizations.iterator(); it.hasNext(); ) {
                    Authorization a = it.next();
                    if (a.owner != caller || a.invitee != invitee) continue;
                    if (a.confirmed) return error("USER HAVE EXISTED");
                    it.remove();
                }
                Authorization a = new Authorization();
                a.id = String.valueOf(++nextId);
                a.code = String.valueOf(100000 + cloud.random.nextInt(900000));
                a.shareToken = Long.toHexString(cloud.random.nextLong()) + Long.toHexString(cloud.random.nextLong());
                a.owner = caller;
                a.invitee = invitee;
                authorizations.add(a);
                offer(invitee);
                return ok("{\"id\":\"" + a.id + "\"}");
            case "/v1/authorization/confirm":
                for (Authorization c : authorizations) {
                    if (c.invitee == caller && !c.confirmed && c.code.equals(p.get("verify_code"))) {
                        c.confirmed = true;
                        offer(caller);
                        return ok("{\"id\":\"" + c.id + "\"}");
                    }
                }
                return error("invalid verify_code");
            case "/v1/authorization/deauthorize":
                for (Authorization d : authorizations) {
                    if (d.id.equals(p.get("id")) && (d.owner == caller || d.invitee == caller)) {
                        authorizations.remove(d);
                        offer(d.invitee);
                        return ok("{\"id\":\"" + d.id + "\"}");
                    }
                }
                return error("authorization not found");
            case "/v1/authorization/query":
                if (caller == null) return error("unauthorized");
                StringBuilder list = new StringBuilder();
                for (Authorization q : authorizations) {
                    if (!q.confirmed) continue;
                    if ("share".equals(p.get("type")) && q.invitee == caller) {
                        list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(q.id).append("\",\"username\":\"")
                                .append(q.owner.loginId).append("\",\"token\":\"").append(q.shareToken).append("\"}");
                    } else if ("owner".equals(p.get("type")) && q.owner == caller) {
                        list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(q.id).append("\",\"username\":\"")
                                .append(q.invitee.loginId).append("\"}");
                    }
                }
                return ok("[" + list + "]");
            case "/v1/key/info":
                for (Authorization k : authorizations) {
                    if (k.confirmed && k.shareToken.equals(p.get("token"))) return ok("[{\"id\":\"" + k.owner.keyId + "\"}]");
                }
                return null;
            default:
                return null;
        }
    }

    /** Keeps the invitee's newest pending invitation retained on its key topic, or clears the topic. */
    private void offer(CloudServer.User invitee) {
        String payload = "";
        for (Authorization a : authorizations) {
            if (a.invitee == invitee && !a.confirmed) {
                payload = "{\"verify_code\":\"" + a.code + "\",\"username\":\"" + a.owner.loginId + "\"}";
            }
        }
        try {
            if (broker == null) {
                broker = new MqttClient("tcp://127.0.0.1:1883", "cloud-standin", new MemoryPersistence());
                broker.setCallback(this);
                broker.connect();
                broker.subscribe("+/in.json", 0);
            }
            broker.publish(invitee.keyId + "/in", payload.getBytes(StandardCharsets.UTF_8), 1, true);
        } catch (MqttException e) {
            System.out.println("[cloud] invitation not published: " + e);
        }
    }

    /** A declined invitation ("<invitee>_fail" to the inviter's "<owner>/in.json") is dropped. */
    @Override
    public void messageArrived(final String topic, MqttMessage message) {
        final String text = message.toString();
        if (!text.endsWith("_fail")) return;
        // Handled on another thread: Paho's callback thread must not wait on a publish of its own client.
        new Thread(() -> decline(topic, text)).start();
    }

    private void decline(String topic, String text) {
        synchronized (cloud) {
            for (Authorization a : authorizations) {
                if (!a.confirmed && topic.equals(a.owner.loginId + "/in.json") && text.equals(a.invitee.loginId + "_fail")) {
                    authorizations.remove(a);
                    offer(a.invitee);
                    return;
                }
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        broker = null;
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
