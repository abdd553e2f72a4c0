/*
 * Stand-in for the message callback of the AWS IoT client (aws-android-sdk-iot, not served).
 */
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
