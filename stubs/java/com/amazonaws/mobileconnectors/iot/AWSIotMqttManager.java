/*
 * Stand-in for the MQTT manager of the AWS IoT client (aws-android-sdk-iot, not served). Live
 * machine data over MQTT is outside code: this manager opens no network connection. connect
 * reports Connecting then Connected to the status callback, subscribeToTopic keeps the message
 * callback under its topic filter (MQTT '+' and '#' wildcards), and publishString delivers the
 * message to this manager's subscribers whose filter matches the topic.
 */
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AWSIotMqttManager {
    private final Map<String, AWSIotMqttNewMessageCallback> subscriptions = new LinkedHashMap<>();
    private boolean connected;

    private AWSIotMqttManager() {
    }

    public static AWSIotMqttManager from(Region region, ClientId clientId, Endpoint endpoint) {
        if (region == null || clientId == null || endpoint == null) {
            throw new IllegalArgumentException("region, client id and endpoint are required");
        }
        return new AWSIotMqttManager();
    }

    /**
     * Unlike the SDK, which connects to the broker in the background and reports status later,
     * this stub opens no connection and reports Connecting then Connected on the calling thread
     * before it returns.
     */
    public void connect(AWSCredentialsProvider credentialsProvider, AWSIotMqttClientStatusCallback statusCallback) {
        if (credentialsProvider == null) {
            throw new IllegalArgumentException("credentials provider cannot be null");
        }
        if (statusCallback != null) {
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null);
        }
        synchronized (this) {
            connected = true;
        }
        if (statusCallback != null) {
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
        }
    }

    public synchronized boolean disconnect() {
        connected = false;
        subscriptions.clear();
        return true;
    }

    public synchronized void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttNewMessageCallback callback) {
        if (topic == null || topic.isEmpty() || qos == null || callback == null) {
            throw new IllegalArgumentException("topic, qos and callback are required");
        }
        if (!connected) {
            throw new AmazonClientException("Client is disconnected or not yet connected.");
        }
        subscriptions.put(topic, callback);
    }

    /**
     * The SDK sends the message to the broker, but this stub hands it only to this manager's own
     * subscribers whose filter matches. It calls them on the calling thread and passes the text as
     * UTF-8 bytes.
     */
    public void publishString(String str, String topic, AWSIotMqttQos qos) {
        if (str == null || topic == null || topic.isEmpty() || qos == null) {
            throw new IllegalArgumentException("message, topic and qos are required");
        }
        List<AWSIotMqttNewMessageCallback> receivers = new ArrayList<>();
        synchronized (this) {
            if (!connected) {
                throw new AmazonClientException("Client is disconnected or not yet connected.");
            }
            for (Map.Entry<String, AWSIotMqttNewMessageCallback> entry : subscriptions.entrySet()) {
                if (matches(entry.getKey(), topic)) {
                    receivers.add(entry.getValue());
                }
            }
        }
        byte[] data = str.getBytes(StandardCharsets.UTF_8);
        for (AWSIotMqttNewMessageCallback receiver : receivers) {
            receiver.onMessageArrived(topic, data);
        }
    }

    /** MQTT topic-filter matching: '+' stands for one level, a trailing '#' for all levels below. */
    static boolean matches(String filter, String topic) {
        String[] filterLevels = filter.split("/", -1);
        String[] topicLevels = topic.split("/", -1);
        for (int i = 0; i < filterLevels.length; i++) {
            if (filterLevels[i].equals("#")) {
                return true;
            }
            if (i >= topicLevels.length
                    || !(filterLevels[i].equals("+") || filterLevels[i].equals(topicLevels[i]))) {
                return false;
            }
        }
        return filterLevels.length == topicLevels.length;
    }

    public static final class ClientId {
        private ClientId() {
        }

        public static ClientId fromString(String clientId) {
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalArgumentException("client id cannot be empty");
            }
            return new ClientId();
        }
    }

    public static final class Endpoint {
        private Endpoint() {
        }

        public static Endpoint fromString(String endpoint) {
            if (endpoint == null || endpoint.isEmpty()) {
                throw new IllegalArgumentException("endpoint cannot be empty");
            }
            return new Endpoint();
        }
    }
}
