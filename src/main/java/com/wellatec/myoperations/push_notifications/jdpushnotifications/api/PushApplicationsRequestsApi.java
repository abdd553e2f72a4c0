/*
 * Builds a URL string by appending the pushApplications segment and then applicationUrl to baseUrl
 * as already-encoded path parts, so characters in applicationUrl are not escaped.
 */
package com.wellatec.myoperations.push_notifications.jdpushnotifications.api;

import android.net.Uri;

public class PushApplicationsRequestsApi {

    private static final String PUSH_APPLICATIONS = "pushApplications";

    public static String getPushApplicationsUrl(String baseUrl, String applicationUrl) {
        Uri uri = Uri.parse(baseUrl).buildUpon()
                .appendEncodedPath(PUSH_APPLICATIONS)
                .appendEncodedPath(applicationUrl)
                .build();

        return uri.toString();
    }

}
