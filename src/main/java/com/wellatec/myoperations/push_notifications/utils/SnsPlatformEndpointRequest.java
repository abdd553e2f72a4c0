package com.wellatec.myoperations.push_notifications.utils;

import shared.core.app.util.AppLogger;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.DeleteEndpointRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps one SNS client. The credentials-only constructor leaves the application ARN null, so use
 * that instance only for delete.
 */
public class SnsPlatformEndpointRequest {
    private static final String TAG = "SnsPlatformEndpointRequest";

    private AmazonSNSClient client;
    private String snsPlatformApplicationArn;

    public SnsPlatformEndpointRequest(String snsPlatformApplicationArn, AWSCredentialsProvider credentialsProvider) {
        this.snsPlatformApplicationArn = snsPlatformApplicationArn;
        this.client = new AmazonSNSClient(credentialsProvider, new ClientConfiguration());
    }

    public SnsPlatformEndpointRequest(AWSCredentialsProvider credentialsProvider) {
        this.client = new AmazonSNSClient(credentialsProvider, new ClientConfiguration());
    }

    /**
     * @param token device token
     * @return the Endpoint Arn for this device on SNS
     */
    private String createEndpoint(String token) {
        AppLogger logger = AppLogger.INSTANCE;
        String endpointArn = null;
        try {
            logger.debug(TAG, "Creating platform endpoint");
            CreatePlatformEndpointRequest cpeReq =
                    new CreatePlatformEndpointRequest()
                    .withPlatformApplicationArn(snsPlatformApplicationArn)
                    .withToken(token);
            // Performs a network call on the calling thread.
            endpointArn = client.createPlatformEndpoint(cpeReq).getEndpointArn();
        } catch (InvalidParameterException ipe) {
            String message = ipe.getErrorMessage();
            logger.debug(TAG, "Exception message: " + message);
            // Recovers the existing endpoint ARN from the SNS error text. matches() requires the
            // whole message to fit the pattern, the ARN ends at the first space, and a message
            // containing a line break never matches.
            Pattern p = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists " +
                    "with the same token.*");
            Matcher m = p.matcher(message);
            if (m.matches()) {
                // The platform endpoint already exists for this token.
                // Just use the endpoint arn.
                endpointArn = m.group(1);
            } else {
                // rethrow the original exception
                throw ipe;
            }
        }
        return endpointArn;
    }

    /**
     * @param endpointArn endpoint ARN of device (or null if a new endpoint should be created)
     * @param newToken    new or existing device token
     * @return endpoint ARN of device
     */
    private String registerWithSNS(String endpointArn, String newToken) {
        AppLogger logger = AppLogger.INSTANCE;
        boolean updateNeeded = false;
        boolean createNeeded = (null == endpointArn);
        if (createNeeded) {
            // No platform endpoint ARN is stored; need to call createEndpoint.
            endpointArn = createEndpoint(newToken);
            // Reset so that a second create happens only if the lookup below reports the endpoint
            // as missing.
            createNeeded = false;
        }

        logger.debug(TAG, "Retrieving platform endpoint data...");
        // Look up the platform endpoint and make sure the data in it is current, even if it was just created.
        try {
            GetEndpointAttributesRequest geaReq =
                    new GetEndpointAttributesRequest()
                            .withEndpointArn(endpointArn);
            GetEndpointAttributesResult geaRes =
                    client.getEndpointAttributes(geaReq);

            // An update is needed when SNS holds a different token or the endpoint is not enabled.
            // "Enabled" is compared case-insensitively.
            updateNeeded = updateNeeded || !(geaRes.getAttributes().get("Token").equals(newToken)) || !(geaRes.getAttributes().get("Enabled").equalsIgnoreCase("true"));
        } catch (NotFoundException nfe) {
            // We had a stored ARN, but the platform endpoint associated with it disappeared.
            // Recreate it.
            createNeeded = true;
        }

        // Recreated after NotFound. updateNeeded stays false here, so the new endpoint is not
        // updated.
        if (createNeeded) {
            endpointArn = createEndpoint(newToken);
        }

        logger.debug(TAG, "updateNeeded = " + updateNeeded);

        if (updateNeeded) {
            // The platform endpoint is out of sync with the current data;
            // update the token and enable it.
            logger.debug(TAG, "Updating platform endpoint " + endpointArn);
            Map<String, String> attribs = new HashMap<String, String>();
            attribs.put("Token", newToken);
            attribs.put("Enabled", "true");
            SetEndpointAttributesRequest saeReq =
                    new SetEndpointAttributesRequest()
                    .withEndpointArn(endpointArn)
                    .withAttributes(attribs);
            client.setEndpointAttributes(saeReq);
        }
        return endpointArn;
    }

    /**
     * AmazonClientException, which includes SNS service errors, is only logged. The caller cannot
     * tell whether the endpoint was deleted.
     */
    public void delete(String endpoint) {
        AppLogger logger = AppLogger.INSTANCE;
        try {
            logger.debug(TAG, "Deleting platform endpoint " + endpoint);
            DeleteEndpointRequest delReq = new DeleteEndpointRequest()
                    .withEndpointArn(endpoint);
            client.deleteEndpoint(delReq);
            logger.debug(TAG, "Successfully deleted endpoint " + endpoint);
        } catch (AmazonClientException ace) {
            String message = ace.getMessage();
            logger.debug(TAG, "Exception message: " + message);
        }
    }

    /**
     * A null endpointArn creates a new endpoint. The caller should store the returned ARN, since
     * it can differ from the one passed in.
     */
    public String update(String endpointArn, String tokenString) {
        return registerWithSNS(endpointArn, tokenString);
    }
}
