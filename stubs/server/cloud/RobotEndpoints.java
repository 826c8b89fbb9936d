// Stand-in for the vendor application server's RobotConfigServlet (automation rules): add, alter, read, delete and
// valid, keeping the rules of every user in memory. Rules are kept as the app sends them; read answers in the form the
// app's readers take: numeric user_id, robotId and isValid, and action[0].do as an object keyed "1".."n".
package cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RobotEndpoints {
    /** Rules by robotId, each the app's rule text plus robotId. */
    public final Map<Integer, JSONObject> rules = new LinkedHashMap<>();
    private int nextId = 1;

    String[] handle(Map<String, String> p) {
        try {
            String action = String.valueOf(p.get("action"));
            Integer robotId = p.get("robotId") == null ? null : Integer.valueOf(p.get("robotId"));
            JSONObject rule = robotId == null ? null : rules.get(robotId);
            switch (action) {
                case "add":
                    rule = new JSONObject(p.get("json"));
                    rule.put("robotId", nextId);
                    rules.put(nextId, rule);
                    return reply("{\"robotId\":" + nextId++ + "}");
                case "alter":
                    if (rule == null) return reply("{\"result\":false}");
                    JSONObject altered = new JSONObject(p.get("json"));
                    altered.put("robotId", robotId);
                    altered.put("isValid", rule.getInt("isValid"));
                    rules.put(robotId, altered);
                    return reply("{\"result\":true}");
                case "read":
                    JSONArray result = new JSONArray();
                    for (JSONObject r : rules.values()) {
                        if (r.getString("user_id").equals(p.get("userId"))) result.put(readerForm(r));
                    }
                    return reply(new JSONObject().put("result", result).toString());
                case "delete":
                    boolean deleted = rule != null && rule.getString("user_id").equals(p.get("userId"));
                    if (deleted) rules.remove(robotId);
                    return reply("{\"result\":" + deleted + "}");
                case "valid":
                    boolean valid = rule != null && rule.getString("user_id").equals(p.get("userId"));
                    if (valid) rule.put("isValid", Integer.parseInt(p.get("isValid")));
                    return reply("{\"result\":" + valid + "}");
                default:
                    return new String[]{"400", "{\"result\":false}"};
            }
        } catch (JSONException | RuntimeException e) {
            return new String[]{"400", "{\"result\":false}"};
        }
    }

    /** A copy of the rule with a numeric user_id and each action's do array turned into an object keyed "1".."n". */
    private static JSONObject readerForm(JSONObject rule) throws JSONException {
        JSONObject r = new JSONObject(rule.toString());
        r.put("user_id", Integer.parseInt(rule.getString("user_id")));
        JSONArray actions = r.getJSONArray("action");
        for (int i = 0; i < actions.length(); i++) {
            JSONArray steps = actions.getJSONObject(i).optJSONArray("do");
            if (steps == null) continue;
            JSONObject keyed = new JSONObject();
            for (int j = 0; j < steps.length(); j++) keyed.put(String.valueOf(j + 1), steps.get(j));
            actions.getJSONObject(i).put("do", keyed);
        }
        return r;
    }

    private static String[] reply(String body) {
        return new String[]{"200", body};
    }
}
