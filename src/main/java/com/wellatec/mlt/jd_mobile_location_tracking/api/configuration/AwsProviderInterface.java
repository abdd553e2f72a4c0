package com.wellatec.mlt.jd_mobile_location_tracking.api.configuration;

import com.wellatec.mlt.jd_mobile_location_tracking.api.model.SyncContext;

/**
 * Asked by the manager for AWS credentials for a sync context; answers with setSyncConfiguration.
 */
public interface AwsProviderInterface {
    void startFetchingCredentials(SyncContext context);
}
