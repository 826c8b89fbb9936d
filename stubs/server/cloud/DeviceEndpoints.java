// Stand-in for the cloud's device side, part of CloudServer: EasyLink device activation, key authorization and the
// devices bound to each key (api.easylink.io /v1/device/activate, /v1/device/authorize, /v1/key/authorize,
// /v1/app/user/device, /v1/product/user/device/delete), and the vendor application server's device registry
// (server.example:8080/AppServer/servlet/DeviceServlet: add, alterRN, searchAll, delete, share).
package cloud;

import static cloud.CloudServer.error;
import static cloud.CloudServer.ok;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DeviceEndpoints {
    /** A registry row of the application server: one user's device with its name and room. */
    public static class Row {
        public String name, room, roomImage, isowner;
    }

    private final CloudServer cloud;
    /** EasyLink activations: user_token → "<product_id>/<bssid>". */
    public final Map<String, String> activations = new HashMap<>();
    /** EasyLink bindings: key id → "<product_id>/<bssid>" of each device bound to it. */
    public final Map<String, Set<String>> bindings = new HashMap<>();
    /** Registry: "<userId> <productId>/<mac>" → row. */
    public final Map<String, Row> registry = new LinkedHashMap<>();
    /** Registry share links: "<userId> <owner phone>" → authorization id. */
    public final Map<String, String> shares = new HashMap<>();

    DeviceEndpoints(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Binds a device to a user's key, as a finished setup does. */
    public synchronized void bind(CloudServer.User user, String productId, String mac) {
        devices(user.keyId).add(productId + "/" + mac);
    }

    private Set<String> devices(String keyId) {
        Set<String> devices = bindings.get(keyId);
        if (devices == null) bindings.put(keyId, devices = new LinkedHashSet<>());
        return devices;
    }

    /** The answer for a path of this side, or null when the path is not one of them. */
    String[] route(String path, Map<String, String> p, CloudServer.User caller) {
        switch (path) {
            case "/v1/device/activate":
                if (caller == null) return error("unauthorized");
                activations.put(p.get("user_token"), p.get("product_id") + "/" + p.get("bssid"));
                return ok("{\"device_id\":\"" + p.get("product_id") + "/" + p.get("bssid") + "\"}");
            case "/v1/device/authorize":
                return ok("{}");
            case "/v1/key/authorize":
                String device = activations.get(p.get("active_token"));
                if (caller == null || device == null) return error("device not activated");
                devices(caller.keyId).add(device);
                return ok("{\"device_id\":\"" + device + "\"}");
            case "/v1/app/user/device":
                return ok(list(devices(p.get("user_id"))));
            case "/v1/product/user/device/delete":
                if (!devices(p.get("user_id")).remove(p.get("device_id"))) return error("device not bound");
                return ok("{}");
            case "/AppServer/servlet/DeviceServlet":
                return registry(p);
            default:
                return null;
        }
    }

    private String[] registry(Map<String, String> p) {
        String userId = p.get("userId");
        String key = userId + " " + p.get("productId") + "/" + p.get("mac");
        switch (String.valueOf(p.get("action"))) {
            case "add":
                Row row = new Row();
                row.name = p.get("name");
                row.room = p.get("room");
                row.roomImage = p.get("roomImage");
                row.isowner = p.get("isowner");
                registry.put(key, row);
                return ok("{\"result\":true}");
            case "alterRN":
                boolean found = false;
                for (Map.Entry<String, Row> e : registry.entrySet()) {
                    if (e.getKey().startsWith(userId + " ") && e.getKey().endsWith("/" + p.get("Mac"))) {
                        e.getValue().name = p.get("name");
                        e.getValue().room = p.get("room");
                        e.getValue().roomImage = p.get("roomImage");
                        found = true;
                    }
                }
                return ok("{\"result\":" + found + "}");
            case "searchAll":
                return ok("{\"result\":" + (userId != null && !userId.isEmpty()) + "}");
            case "share":
                shares.put(userId + " " + p.get("phone"), p.get("shareId"));
                return ok("{\"result\":true}");
            case "delete":
                String device = p.get("productId") + "/" + p.get("mac");
                CloudServer.User user = userOf(userId);
                registry.remove(key);
                if (user != null && devices(user.keyId).contains(device)) {
                    return ok("{\"result\":\"true\",\"isowner\":1}");
                }
                for (Map.Entry<String, String> share : shares.entrySet()) {
                    if (!share.getKey().startsWith(userId + " ")) continue;
                    CloudServer.User owner = cloud.users.get(share.getKey().substring(userId.length() + 1));
                    if (owner != null && devices(owner.keyId).contains(device)) {
                        return ok("{\"result\":\"true\",\"isowner\":0,\"shared_id\":\"" + share.getValue() + "\"}");
                    }
                }
                return ok("{\"result\":\"false\",\"isowner\":0}");
            default:
                return error("unknown action");
        }
    }

    /** The account whose application-server id this is. */
    private CloudServer.User userOf(String userId) {
        for (Map.Entry<String, Integer> e : cloud.appUsers.entrySet()) {
            if (String.valueOf(e.getValue()).equals(userId)) return cloud.users.get(e.getKey());
        }
        return null;
    }

    private static String list(Set<String> devices) {
        StringBuilder sb = new StringBuilder("[");
        for (String d : devices) {
            if (sb.length() > 1) sb.append(',');
            String[] pm = d.split("/");
            sb.append("{\"bssid\":\"").append(pm[1]).append("\",\"product_id\":\"").append(pm[0]).append("\"}");
        }
        return sb.append(']').toString();
    }
}
