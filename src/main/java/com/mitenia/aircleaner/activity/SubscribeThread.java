/*
 * Background thread that sets up MQTT subscriptions for the logged-in user. It creates the
 * activity's serviceConnector if none exists, subscribes to keyId/in and loginId/in.json, then
 * calls loadDevices. keyId must be set beforehand, as DeviceIdCallback does before
 * startSubscribing.
 */
package com.mitenia.aircleaner.activity;

import mqtt.MqttConnector;

class SubscribeThread extends Thread {
    final MainActivity activity;

    SubscribeThread(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            // Both branches subscribe to the same two topics, and only a run with no connector
            // creates one, which later runs reuse.
            if (activity.serviceConnector == null) {
                // The client id uses the first 10 characters of keyId; a shorter id throws
                // and the whole run is dropped.
                activity.serviceConnector = new MqttConnector("subscribe", activity.keyId, "", activity.keyId.substring(0, 10) + "_subscribe", activity, activity.shareListener);
                // An MqttException on this first subscribe skips everything after it, including
                // loadDevices, through the outer catch.
                activity.serviceConnector.subscribe(activity.keyId + "/in", 0);
                try {
                    // A 200 ms pause separates the two subscribe calls.
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    activity.serviceConnector.subscribe(activity.loginId + "/in.json", 0);
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                }
            } else {
                activity.serviceConnector.subscribe(activity.keyId + "/in", 0);
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    activity.serviceConnector.subscribe(activity.loginId + "/in.json", 0);
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                }
            }
            // Subscribes every device's out.json, so readings arrive without opening a device screen.
            activity.loadDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
