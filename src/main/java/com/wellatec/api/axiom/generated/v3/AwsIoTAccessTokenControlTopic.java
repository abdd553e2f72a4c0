package com.wellatec.api.axiom.generated.v3;

public class AwsIoTAccessTokenControlTopic extends Resource {

    private final static long serialVersionUID = 1L;
    protected String topic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String value) {
        this.topic = value;
    }

}
