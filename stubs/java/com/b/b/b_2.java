// Stand-in for the EasyLink provisioning sender: no radio here; it keeps the listener until stopped.
package com.b.b;

public class b_2 {
    private a_2 listener;

    public void a(String ssid, String key, int phoneIpv4, a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        listener = null;
    }
}
