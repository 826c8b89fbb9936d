// Stand-in for a new device (air cleaner or plug) in EasyLink setup mode. It hears the credentials the phone's
// provisioning client sends (UDP datagrams to this machine's port 50000, standing for the air: SSID, key and the
// phone's packed IPv4 address), keeps the SSID and key, connects to the phone's address on the client's port 8000 and
// reports its name, product id and mac in one HTTP request, then keeps the app's HTTP reply.
package devices;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class EasyLinkDevice {
    private static final List<EasyLinkDevice> inSetup = new ArrayList<>();
    private static DatagramSocket air;

    public final String name, productId, mac;
    public volatile String ssid, key, reply;

    public EasyLinkDevice(String name, String productId, String mac) {
        this.name = name;
        this.productId = productId;
        this.mac = mac;
    }

    /** Puts the device in setup mode: it reports to the phone once it hears the credentials. */
    public void startSetup() throws Exception {
        synchronized (inSetup) {
            if (air == null) {
                air = new DatagramSocket(50000, InetAddress.getLoopbackAddress());
                Thread listener = new Thread(EasyLinkDevice::listen, "easylink-air");
                listener.setDaemon(true);
                listener.start();
            }
            inSetup.add(this);
        }
    }

    private static void listen() {
        byte[] buf = new byte[512];
        while (true) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                air.receive(packet);
                final String[] credentials = new String(packet.getData(), 0, packet.getLength(), "UTF-8").split("\n", -1);
                List<EasyLinkDevice> hearing;
                synchronized (inSetup) {
                    hearing = new ArrayList<>(inSetup);
                    inSetup.clear();
                }
                for (final EasyLinkDevice device : hearing) {
                    Thread t = new Thread(() -> device.report(credentials[0], credentials[1], Integer.parseInt(credentials[2])));
                    t.setDaemon(true);
                    t.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void report(String ssid, String key, int phoneIpv4) {
        this.ssid = ssid;
        this.key = key;
        try {
            byte[] phone = {(byte) phoneIpv4, (byte) (phoneIpv4 >> 8), (byte) (phoneIpv4 >> 16), (byte) (phoneIpv4 >> 24)};
            try (Socket socket = new Socket(InetAddress.getByAddress(phone), 8000)) {
                byte[] json = ("{\"N\":\"" + name + "\",\"PO\": \"" + productId + "/" + mac + " \"}").getBytes("UTF-8");
                OutputStream out = socket.getOutputStream();
                out.write(("POST / HTTP/1.1\r\nContent-Type: application/json\r\nContent-Length: " + json.length + "\r\n\r\n").getBytes("UTF-8"));
                out.write(json);
                out.flush();
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                int c;
                while ((c = in.read()) >= 0) answer.write(c);
                reply = answer.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
