package com.wellatec.myoperations.push_notifications.jdpushnotifications.utils

/**
 * This interface is used to get the request status to decide what to do next.
 */
interface NetworkCallback {

    /**
     * Callers branch on which of these runs; neither one carries a result or an error.
     */
    fun onFailure()
    fun onSuccess()
}
