// Stand-in for the air cleaner (product a4dcc167) on the MQTT broker: it takes the cleaner screen's commands (power,
// modes, anion, child lock, UV, key tone, fan speed, timer steps, the room's PM2.5) on "a4dcc167/<mac>/in.json" and
// answers with its whole state on "a4dcc167/<mac>/out.json". Its modes exclude each other.
package devices;

public class AirCleanerDevice extends MqttDevice {
    private static final String[] SWITCHES = {"power", "mode-auto", "mode-light", "mode-timing", "anion", "childlock", "uv", "keytone"};

    public AirCleanerDevice(String mac) {
        super("a4dcc167", mac);
        for (String s : SWITCHES) state.put(s, "0");
        state.put("speed", "0");
        state.put("timing", "0");
        state.put("pm2.5", "");
    }

    @Override
    protected void apply(String key, String value) {
        if (key.equals("pm2.5")) {
            state.put(key, value);
            return;
        }
        if (!state.containsKey(key) || !value.matches("-?\\d+")) return;
        int n = Integer.parseInt(value);
        if (key.equals("speed")) n = Math.max(0, Math.min(32, n));
        else if (!key.equals("timing")) n = n == 0 ? 0 : 1;
        state.put(key, String.valueOf(n));
        if (key.startsWith("mode-") && n == 1) {
            for (String mode : new String[]{"mode-auto", "mode-light", "mode-timing"}) {
                if (!mode.equals(key)) state.put(mode, "0");
            }
        }
    }
}
