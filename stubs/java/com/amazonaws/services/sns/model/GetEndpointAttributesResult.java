/*
 * Stand-in for an SNS result model class of the AWS SDK (aws-android-sdk-sns, not served).
 */
package com.amazonaws.services.sns.model;

import java.util.HashMap;
import java.util.Map;

public class GetEndpointAttributesResult {
    private Map<String, String> attributes = new HashMap<>();

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public GetEndpointAttributesResult withAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }
}
