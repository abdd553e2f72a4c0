package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AwsIoTAccessTokenResponse extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<AwsIoTAccessTokenControlTopic> controlTopics;
    protected List<AwsIoTAccessTokenSubscribeTopic> subscribeTopics;
    protected DateTime expiryTimeStamp;

    public List<AwsIoTAccessTokenControlTopic> getControlTopics() {
        if (controlTopics == null) {
            controlTopics = new ArrayList<AwsIoTAccessTokenControlTopic>();
        }
        return this.controlTopics;
    }

    public List<AwsIoTAccessTokenSubscribeTopic> getSubscribeTopics() {
        if (subscribeTopics == null) {
            subscribeTopics = new ArrayList<AwsIoTAccessTokenSubscribeTopic>();
        }
        return this.subscribeTopics;
    }

    public DateTime getExpiryTimeStamp() {
        return expiryTimeStamp;
    }

    public void setExpiryTimeStamp(DateTime value) {
        this.expiryTimeStamp = value;
    }

}
