// Part of the EasyLink cloud stand-in (CloudServer): the device endpoints of the air-cleaner screen, over the devices
// bound to each user's key id: the devices the caller may authorize others to (/v1/device/authorization/devices) and
// device reset (/v1/device/reset), which unbinds the device from every user.
package cloud;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CleanerEndpoints {
    /** Key id → the devices bound to it, as "<product_id>/<bssid>": the cloud's device side keeps them. */
    static final Map<String, Set<String>> bound = StandIns.cloud.devices.bindings;

    private CleanerEndpoints() {
    }

    /** The reply to one of these endpoints, null for any other path. */
    static synchronized String[] route(String path, Map<String, String> p, CloudServer.User caller) {
        if (!path.equals("/v1/device/authorization/devices") && !path.equals("/v1/device/reset")) return null;
        if (caller == null) return new String[]{"401", "{\"error\":{\"message\":\"unauthorized\"}}"};
        Set<String> mine = bound.containsKey(caller.keyId) ? bound.get(caller.keyId) : new LinkedHashSet<String>();
        if (path.equals("/v1/device/authorization/devices")) {
            StringBuilder sb = new StringBuilder("[");
            for (String device : mine) {
                if (sb.length() > 1) sb.append(',');
                String[] ids = device.split("/");
                sb.append("{\"product_id\":\"").append(ids[0]).append("\",\"bssid\":\"").append(ids[1]).append("\"}");
            }
            return new String[]{"200", sb.append(']').toString()};
        }
        String device = p.get("product_id") + "/" + p.get("bssid");
        if (p.get("device_token") == null || p.get("device_token").isEmpty()) return new String[]{"400", "{\"error\":{\"message\":\"device_token missing\"}}"};
        if (!mine.contains(device)) return new String[]{"403", "{\"error\":{\"message\":\"device not bound\"}}"};
        for (Set<String> devices : bound.values()) devices.remove(device);
        return new String[]{"200", "{\"product_id\":\"" + p.get("product_id") + "\",\"bssid\":\"" + p.get("bssid") + "\"}"};
    }
}
