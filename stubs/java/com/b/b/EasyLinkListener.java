// Stand-in for the EasyLink provisioning SDK's device-message listener: one JSON message from a device's socket.
package com.b.b;

import java.net.Socket;

public interface EasyLinkListener {
    void onDeviceMessage(Socket socket, String json);
}
