// Part of the cloud stand-in (CloudServer): the application server's hourly readings of a device, ResultServlet
// action=read for the types pm, hum, temp and power, from the seeded lines "hourly.<pid>/<mac>.<type>" of
// cloud-data.properties (24 comma-separated values for the hours 0..23, empty for an hour without data).
package cloud;

import java.util.Map;
import java.util.Properties;

final class HourlyEndpoints {
    private HourlyEndpoints() {
    }

    /** The reply {"<type>":{"<hour>":value,…}}, or null when this is no such request or no such series is kept. */
    static String[] route(String path, Map<String, String> p, Properties data) {
        if (!path.equals("/AppServer/servlet/ResultServlet") || !"read".equals(p.get("action"))) return null;
        String series = data.getProperty("hourly." + p.get("Mac") + "." + p.get("type"));
        if (series == null) return null;
        StringBuilder sb = new StringBuilder("{\"" + p.get("type") + "\":{");
        String[] hours = series.split(",", -1);
        for (int h = 0; h < hours.length && h < 24; h++) {
            if (hours[h].trim().isEmpty()) continue;
            if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
            sb.append('"').append(h).append("\":").append(hours[h].trim());
        }
        return new String[]{"200", sb.append("}}").toString()};
    }
}
