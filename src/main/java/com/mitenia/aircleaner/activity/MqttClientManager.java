package com.mitenia.aircleaner.activity;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;

/**
 * Holds the listener type that receives every message of the MQTT connector.
 */
public class MqttClientManager {

    public interface MqttResultListener {
        /**
         * Receives the topic and the message for each delivery.
         */
        void processMQTTResult(MqttTopic topic, MqttMessage message);
    }
}
