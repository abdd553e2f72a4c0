/*
 * Resource describing one control topic of an IoT access token: the topic string and its type,
 * both nullable and stored by plain setters.
 */
package com.wellatec.api.axiom.generated.v3;

public class AwsIoTAccessTokenControlTopic extends Resource {

    private final static long serialVersionUID = 1L;
    protected String topic;
    protected String type;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String value) {
        this.topic = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
