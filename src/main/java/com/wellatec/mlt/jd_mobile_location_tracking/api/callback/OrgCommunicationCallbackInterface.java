package com.wellatec.mlt.jd_mobile_location_tracking.api.callback;

import com.wellatec.mlt.jd_mobile_location_tracking.api.model.OrgCommunicationEvent;

/**
 * Receives org communication events from the subscription started by the manager.
 */
public interface OrgCommunicationCallbackInterface {
    void onCommunicationEventReceived(OrgCommunicationEvent event);
}
