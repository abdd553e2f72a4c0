/*
 * Stand-in for the SNS client of the AWS SDK (aws-android-sdk-sns, not served). Push registration
 * is outside code: this client reaches no server. It keeps the platform endpoints in memory for the
 * process (create, read and change their attributes, delete) and answers each call from them.
 */
package com.amazonaws.services.sns;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.DeleteEndpointRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AmazonSNSClient {
    /** Endpoint ARN to its attributes, shared by every client of the process. */
    private static final Map<String, Map<String, String>> ENDPOINTS = new LinkedHashMap<>();

    public AmazonSNSClient(AWSCredentialsProvider awsCredentialsProvider, ClientConfiguration clientConfiguration) {
        if (awsCredentialsProvider == null) {
            throw new IllegalArgumentException("credentials provider cannot be null");
        }
    }

    /**
     * No request reaches AWS. Endpoints live only in this process's memory and are gone when it
     * ends.
     */
    public CreatePlatformEndpointResult createPlatformEndpoint(CreatePlatformEndpointRequest request) {
        String applicationArn = request.getPlatformApplicationArn();
        String token = request.getToken();
        if (applicationArn == null || !applicationArn.contains(":app/")) {
            throw new InvalidParameterException("Invalid parameter: PlatformApplicationArn");
        }
        if (token == null || token.isEmpty()) {
            throw new InvalidParameterException("Invalid parameter: Token");
        }
        String prefix = applicationArn.replace(":app/", ":endpoint/") + "/";
        synchronized (ENDPOINTS) {
            for (Map.Entry<String, Map<String, String>> entry : ENDPOINTS.entrySet()) {
                if (entry.getKey().startsWith(prefix) && token.equals(entry.getValue().get("Token"))) {
                    return new CreatePlatformEndpointResult().withEndpointArn(entry.getKey());
                }
            }
            String endpointArn = prefix + UUID.randomUUID();
            Map<String, String> attributes = new HashMap<>();
            attributes.put("Token", token);
            // A new endpoint holds only Token and Enabled. Here Enabled never turns false on its
            // own, unlike SNS, which disables an endpoint when the push service rejects its token.
            attributes.put("Enabled", "true");
            ENDPOINTS.put(endpointArn, attributes);
            return new CreatePlatformEndpointResult().withEndpointArn(endpointArn);
        }
    }

    public GetEndpointAttributesResult getEndpointAttributes(GetEndpointAttributesRequest request) {
        synchronized (ENDPOINTS) {
            return new GetEndpointAttributesResult().withAttributes(new HashMap<>(find(request.getEndpointArn())));
        }
    }

    public void setEndpointAttributes(SetEndpointAttributesRequest request) {
        synchronized (ENDPOINTS) {
            find(request.getEndpointArn()).putAll(request.getAttributes());
        }
    }

    public void deleteEndpoint(DeleteEndpointRequest request) {
        synchronized (ENDPOINTS) {
            ENDPOINTS.remove(request.getEndpointArn());
        }
    }

    private static Map<String, String> find(String endpointArn) {
        Map<String, String> attributes = ENDPOINTS.get(endpointArn);
        if (attributes == null) {
            throw new NotFoundException("Endpoint does not exist");
        }
        return attributes;
    }
}
