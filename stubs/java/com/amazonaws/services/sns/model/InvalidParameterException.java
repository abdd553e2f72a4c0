/*
 * Stand-in for an SNS error of the AWS SDK (aws-android-sdk-sns, not served).
 */
package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonServiceException;

public class InvalidParameterException extends AmazonServiceException {
    public InvalidParameterException(String message) {
        super(message);
        setErrorCode("InvalidParameter");
        setStatusCode(400);
    }
}
