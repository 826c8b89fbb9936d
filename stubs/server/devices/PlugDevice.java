// Stand-in for the smart plug (product 480c9af9): a device on the broker (MqttDevice) that takes {"relay":0|1} and
// {"light":0|1} on <pid>/<mac>/in.json and publishes its status on <pid>/<mac>/out.json at once after a command and
// every few seconds: relay, night light, the load's power while the relay is on, the energy metered today and one
// sensor reading.
package devices;

import org.json.JSONException;
import org.json.JSONObject;

public class PlugDevice extends MqttDevice {
    public int relay, light;
    /** Watts drawn by what is plugged in; they flow only while the relay is on. */
    public int load = 40;
    private double energyWh;
    private long lastMeter = System.currentTimeMillis();
    private int sensor;
    private final int[] sensorValues = {75, 235, 450};

    public PlugDevice(String productId, String mac) {
        super(productId, mac);
    }

    @Override
    protected void command(String payload) {
        try {
            command(new JSONObject(payload));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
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

    @Override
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

    /** Waits up to 10 s for the command to arrive as the command number `index` or a later one. */
    public synchronized boolean awaitCommand(int index, String payload) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (int i = index; i < commands.size(); i++) {
                if (commands.get(i).equals(payload)) return true;
            }
            wait(200);
        }
        return false;
    }
}
