// Stand-in for the smart plug with IR blaster (product 8c22a4d6): a plug (PlugDevice) that also takes
// {"infrare":"04,<n>,<freq>,<p1>,...,<pn>"} and keeps each pattern it would send, as mark/space durations.
package devices;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IrBlaster extends PlugDevice {
    /** The durations of every IR command received, in order. */
    public final List<int[]> sent = new ArrayList<>();
    public int frequency;

    public IrBlaster(String productId, String mac) {
        super(productId, mac);
    }

    @Override
    protected synchronized void command(JSONObject json) {
        super.command(json);
        String ir = json.optString("infrare", null);
        if (ir == null) return;
        String[] fields = ir.split(",");
        int count = Integer.parseInt(fields[1]);
        if (fields.length != count + 3) throw new IllegalArgumentException("pattern length " + count + " but " + (fields.length - 3) + " durations");
        frequency = Integer.parseInt(fields[2]);
        int[] durations = new int[count];
        for (int i = 0; i < count; i++) durations[i] = Integer.parseInt(fields[3 + i]);
        sent.add(durations);
    }
}
