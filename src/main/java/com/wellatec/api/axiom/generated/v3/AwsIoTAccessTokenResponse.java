/*
 * Response to an IoT access token request. It carries temporary credentials (access key id, secret
 * key, session token), the client id and endpoint to connect with, and an expiry timestamp. It
 * also holds the lists of control and subscribe topics. The scalar fields are nullable and use
 * plain accessors.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AwsIoTAccessTokenResponse extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<AwsIoTAccessTokenControlTopic> controlTopics;
    protected List<AwsIoTAccessTokenSubscribeTopic> subscribeTopics;
    /**
     * Boxed Long, so a missing expiry reads as null, and unboxing it without a check throws.
     */
    protected Long expiryTimeStamp;
    protected String accessKeyId;
    protected String secretKey;
    protected String sessionToken;
    protected String iotClientId;
    protected String iotClientEndPoint;

    /**
     * Creates an empty list on first read, so a response without control topics still yields a
     * mutable list, and additions go straight into this object.
     */
    public List<AwsIoTAccessTokenControlTopic> getControlTopics() {
        if (controlTopics == null) {
            controlTopics = new ArrayList<AwsIoTAccessTokenControlTopic>();
        }
        return this.controlTopics;
    }

    /**
     * Created lazily in the same way as the control topics, so the subscribe topics are never null
     * once read.
     */
    public List<AwsIoTAccessTokenSubscribeTopic> getSubscribeTopics() {
        if (subscribeTopics == null) {
            subscribeTopics = new ArrayList<AwsIoTAccessTokenSubscribeTopic>();
        }
        return this.subscribeTopics;
    }

    public Long getExpiryTimeStamp() {
        return expiryTimeStamp;
    }

    public void setExpiryTimeStamp(Long value) {
        this.expiryTimeStamp = value;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String value) {
        this.accessKeyId = value;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String value) {
        this.secretKey = value;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String value) {
        this.sessionToken = value;
    }

    public String getIotClientId() {
        return iotClientId;
    }

    public void setIotClientId(String value) {
        this.iotClientId = value;
    }

    public String getIotClientEndPoint() {
        return iotClientEndPoint;
    }

    public void setIotClientEndPoint(String value) {
        this.iotClientEndPoint = value;
    }

}
