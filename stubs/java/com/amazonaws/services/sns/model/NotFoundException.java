/*
 * Stand-in for an SNS error of the AWS SDK (aws-android-sdk-sns, not served).
 */
package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonServiceException;

public class NotFoundException extends AmazonServiceException {
    public NotFoundException(String message) {
        super(message);
        setErrorCode("NotFound");
        setStatusCode(404);
    }
}
