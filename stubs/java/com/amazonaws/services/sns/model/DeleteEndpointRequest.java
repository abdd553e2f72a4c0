/*
 * Stand-in for an SNS request model class of the AWS SDK (aws-android-sdk-sns, not served).
 */
package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonWebServiceRequest;

public class DeleteEndpointRequest extends AmazonWebServiceRequest {
    private String endpointArn;

    public String getEndpointArn() {
        return endpointArn;
    }

    public DeleteEndpointRequest withEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
        return this;
    }
}
