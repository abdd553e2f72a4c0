/*
 * Resource recording a Point together with the Joda-Time DateTime of the event at which it was
 * reported. Both fields are nullable and are set separately.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class ReportedLocation extends Resource {

    private final static long serialVersionUID = 1L;
    protected Point point;
    protected DateTime eventTimestamp;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point value) {
        this.point = value;
    }

    public DateTime getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(DateTime value) {
        this.eventTimestamp = value;
    }

}
