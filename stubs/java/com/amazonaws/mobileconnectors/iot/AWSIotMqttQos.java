/*
 * Stand-in for the MQTT quality-of-service levels of the AWS IoT client (aws-android-sdk-iot, not
 * served).
 */
package com.amazonaws.mobileconnectors.iot;

public enum AWSIotMqttQos {
    QOS0,
    QOS1
}
