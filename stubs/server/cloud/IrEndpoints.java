// Stand-in for the application server's IR catalogue (InfraredServlet): action=remote gives a brand's remote (model)
// ids, action=exts a remote's carrier frequency and code table (tag -> value), both read from cloud-data.properties
// (ir.remotes.<brand>, ir.exts.<remote id>.frequency, ir.exts.<remote id>.<tag>). The brand list is CloudServer's.
package cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

final class IrEndpoints {
    private IrEndpoints() {
    }

    /** The reply to an IR catalogue request, or null when it is not one. */
    static String[] route(String path, Map<String, String> p, Properties data) {
        if (!"/AppServer/servlet/InfraredServlet".equals(path)) return null;
        try {
            if ("remote".equals(p.get("action"))) {
                String remotes = data.getProperty("ir.remotes." + p.get("brand_name"));
                if (remotes == null) return new String[]{"400", "{\"error\":{\"message\":\"unknown brand\"}}"};
                JSONArray ids = new JSONArray();
                for (String id : remotes.split(",")) ids.put(Integer.parseInt(id.trim()));
                return new String[]{"200", new JSONObject().put("remote_id", ids).toString()};
            }
            if ("exts".equals(p.get("action"))) {
                String prefix = "ir.exts." + p.get("remote_id") + ".";
                String frequency = data.getProperty(prefix + "frequency");
                if (frequency == null) return new String[]{"400", "{\"error\":{\"message\":\"unknown remote\"}}"};
                Map<Integer, String> tags = new TreeMap<>();
                for (String key : data.stringPropertyNames()) {
                    if (key.startsWith(prefix) && !key.equals(prefix + "frequency")) {
                        tags.put(Integer.parseInt(key.substring(prefix.length())), data.getProperty(key));
                    }
                }
                JSONArray exts = new JSONArray();
                for (Map.Entry<Integer, String> tag : tags.entrySet()) {
                    exts.put(new JSONObject().put("tag", String.valueOf(tag.getKey())).put("value", tag.getValue()));
                }
                return new String[]{"200", new JSONObject().put("remote_id", p.get("remote_id")).put("frequency", frequency)
                        .put("exts", exts).toString()};
            }
        } catch (Exception e) {
            return new String[]{"400", "{\"error\":{\"message\":\"" + e.getMessage() + "\"}}"};
        }
        return null;
    }
}
