// Stand-in for the EasyLink provisioning sender of the EasyLink SDK. There is no radio here: while started it repeats
// the Wi-Fi SSID, key and the phone's packed IPv4 address as UDP datagrams to this machine's port 50000 (standing for
// the air a device in setup mode listens on), and listens on TCP port 8000 for the devices that then connect back.
// Each device's HTTP request body (its JSON) goes to the listener together with the still open socket. stop() stops it.
package com.b.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class EasyLinkSender {
    public static final int RADIO_PORT = 50000;
    public static final int DEVICE_PORT = 8000;
    /** One sender per phone: starting a new one stops the one before. */
    private static EasyLinkSender running;
    private volatile boolean started;
    private ServerSocket server;

    public void start(String ssid, String key, int phoneIpv4, final EasyLinkListener listener) {
        synchronized (EasyLinkSender.class) {
            if (running != null) running.stop();
            running = this;
        }
        started = true;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new java.net.InetSocketAddress(DEVICE_PORT));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        final byte[] packet = (ssid + "\n" + key + "\n" + phoneIpv4).getBytes();
        daemon(new Runnable() {
            public void run() {
                try {
                    DatagramSocket air = new DatagramSocket();
                    while (started) {
                        air.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), RADIO_PORT));
                        Thread.sleep(200);
                    }
                    air.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        daemon(new Runnable() {
            public void run() {
                while (started) {
                    try {
                        final Socket device = server.accept();
                        daemon(new Runnable() {
                            public void run() {
                                try {
                                    listener.onDeviceMessage(device, readRequestBody(device.getInputStream()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
        try {
            if (server != null) server.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The body of one HTTP request: headers up to the blank line, then Content-Length bytes. */
    private static String readRequestBody(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int length = 0;
        int c;
        while ((c = in.read()) >= 0) {
            if (c != '\n') {
                if (c != '\r') line.write(c);
                continue;
            }
            String header = line.toString();
            line.reset();
            if (header.isEmpty()) break;
            if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
        }
        byte[] body = new byte[length];
        int n = 0;
        while (n < length && (c = in.read(body, n, length - n)) > 0) n += c;
        return new String(body, 0, n, "UTF-8");
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "easylink");
        t.setDaemon(true);
        t.start();
    }
}
