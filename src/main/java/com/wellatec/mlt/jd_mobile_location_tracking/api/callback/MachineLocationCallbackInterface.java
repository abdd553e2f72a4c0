package com.wellatec.mlt.jd_mobile_location_tracking.api.callback;

/**
 * Receiver registered with Manager.setMachineLocationCallback.
 */
public interface MachineLocationCallbackInterface {
}
