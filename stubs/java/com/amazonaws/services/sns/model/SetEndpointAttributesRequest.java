/*
 * Stand-in for an SNS request model class of the AWS SDK (aws-android-sdk-sns, not served).
 */
package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.util.HashMap;
import java.util.Map;

public class SetEndpointAttributesRequest extends AmazonWebServiceRequest {
    private String endpointArn;
    private Map<String, String> attributes = new HashMap<>();

    public String getEndpointArn() {
        return endpointArn;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public SetEndpointAttributesRequest withEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
        return this;
    }

    public SetEndpointAttributesRequest withAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }
}
