/*
 * Synchronous wrappers that check arguments and pass the work to SnsPlatformEndpointRequest: one
 * deletes an SNS platform endpoint, the other creates or refreshes one for a device token and
 * returns its ARN. Each call builds a new request object and with it a new SNS client.
 */
package com.wellatec.myoperations.push_notifications.jdpushnotifications.requests.aws;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.wellatec.myoperations.push_notifications.utils.SnsPlatformEndpointRequest;

public class AWSRequests {

    /**
     * Null arguments raise IllegalArgumentException; AmazonClientException from the delete itself
     * is caught and logged inside SnsPlatformEndpointRequest.delete, so it does not reach the
     * caller.
     */
    public void deleteAmazonSnsPlatformEndpointSync(String endpointArn, AWSCredentialsProvider credentialsProvider) {
        if (endpointArn == null || credentialsProvider == null) {
            throw new IllegalArgumentException("One or multiple of the passed argument(s) is(are) null.");
        }

        SnsPlatformEndpointRequest snsPlatformEndpointRequest = new SnsPlatformEndpointRequest(credentialsProvider);
        snsPlatformEndpointRequest.delete(endpointArn);
    }

    /**
     * snsEndpointArn may be null, unlike the other arguments; a null ARN makes the request create
     * a new endpoint instead of checking and updating a stored one.
     */
    public String updateAmazonSnsPlatformEndpointSync(String amazonSnsPlatformApplicationArn,
                                                      String deviceToken,
                                                      String snsEndpointArn,
                                                      AWSCredentialsProvider credentialsProvider) {
        if (amazonSnsPlatformApplicationArn == null || deviceToken == null || credentialsProvider == null) {
            throw new IllegalArgumentException("One or multiple of the passed argument(s) is(are) null.");
        }

        SnsPlatformEndpointRequest snsPlatformEndpointRequest =
                new SnsPlatformEndpointRequest(amazonSnsPlatformApplicationArn, credentialsProvider);
        return snsPlatformEndpointRequest.update(snsEndpointArn, deviceToken);
    }
}
