/*
 * A plain bean that records a display's serial, its sync status and timestamp, and whether it is
 * enrolled. It has no XML annotations and does nothing beyond its getters and setters. A new
 * instance reads as not enrolled, and its other fields stay null until set.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class EntitySyncDisplayEnrollment
	extends Resource {

    private static final long serialVersionUID = 1L;

    private String displaySerial;
    private String syncStatus;
    /**
     * A Joda DateTime stored as given, so its time zone is whatever the caller supplied; nothing
     * here converts it.
     */
    private DateTime syncTimestamp;
    private boolean enrolled = false; //default value is false


    /**
     * Constructor for EntitySyncDisplayEnrollment.
    */
    public EntitySyncDisplayEnrollment( ) {
    	super();
    }

	public String getDisplaySerial() {
		return displaySerial;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	public DateTime getSyncTimestamp() {
		return syncTimestamp;
	}

	public boolean isEnrolled() {
		return enrolled;
	}

	public void setDisplaySerial(String displaySerial) {
		this.displaySerial = displaySerial;
	}

	public void setEnrolled(boolean enrolled) {
		this.enrolled = enrolled;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	public void setSyncTimestamp(DateTime syncTimestamp) {
		this.syncTimestamp = syncTimestamp;
	}
}
