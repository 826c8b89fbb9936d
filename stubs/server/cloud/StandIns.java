// Starts the stand-ins of the outside world for runs and tests, once per JVM: the cloud stand-in (CloudServer) and a
// local MQTT broker (Moquette) at the address the app's string resource mqtt_server_uri names.
package cloud;

import io.moquette.broker.Server;

import java.io.File;
import java.util.Properties;

public final class StandIns {
    public static final CloudServer cloud = new CloudServer();
    private static Server broker;
    public static final devices.PlugDevice plug = new devices.PlugDevice("480c9af9", "c8934600a001");
    public static final devices.IrBlaster irPlug = new devices.IrBlaster("8c22a4d6", "c8934600b002");

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (broker != null) return;
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "1883");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(config);
        devices.MqttDevice.start(new devices.AirCleanerDevice("c89346a1b2c3"), "tcp://127.0.0.1:1883", 5000);
        cloud.start(new File(System.getProperty("stub.keystore")), "changeit".toCharArray());
        devices.MqttDevice.start(plug, "tcp://127.0.0.1:1883", 3000);
        devices.MqttDevice.start(irPlug, "tcp://127.0.0.1:1883", 3000);
    }
}
