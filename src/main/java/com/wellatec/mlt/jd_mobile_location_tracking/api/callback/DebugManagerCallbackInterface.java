/*
 * Receives debug figures from the location tracking framework, one method per figure: counts as
 * int, times as java.util.Date, connection statuses and the last known address as String. An
 * implementer must supply all sixteen methods, so adding one here breaks every implementation.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.callback;

/**
 * Receiver registered with DebugManager.addDebugManagerCallback.
 */
public interface DebugManagerCallbackInterface {
    void onFetchCountOfSentMachineLocationEvents(int numberOfSentMachineEvents);

    void onFetchLastKnownLocation(String formattedAddress);

    void onFetchCountOfReceivedOrgCommunicationEvents(int numberOfReceivedOrganisationEvents);

    void onFetchCountOfSentOrgCommunicationEvents(int numberOfSentOrganisationEvents);

    void onFetchLastOrgCommEventDate(java.util.Date lastOrganisationEventDate);

    void onFetchLastOrgCommunicationPublishDate(java.util.Date lastOrganisationPublishDate);

    /**
     * Number of locations held in the location history queue.
     */
    void onFetchLocationHistoryQueuedLocations(int numberOfQueuedLocations);

    void onFetchOrgComConnectionStatus(String status);

    void onFetchCountOfReceivedMachineLocationEvents(int numberOfReceivedMachineEvents);

    void onFetchLastMachineLocationEventDate(java.util.Date lastMachineEventDate);

    void onFetchLastMachineLocationPublishDate(java.util.Date lastMachinePublishDate);

    void onFetchLocationSharingConnectionStatus(String status);

    void onFetchSubscriptionConnectionStatus(String status);

    /**
     * Both token methods pass only the token's date, never the token itself.
     */
    void onIotLocationUploadTokenUpdate(java.util.Date tokenDate);

    void onIotOrgTokenUpdate(java.util.Date tokenDate);

    /**
     * Status arrives as a String, so callers compare text rather than enum values.
     */
    void onGpsSignalChanged(String status);
}
