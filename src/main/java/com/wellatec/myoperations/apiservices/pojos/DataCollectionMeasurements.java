/*
 * Groups readings taken together under one event time: four named DataCollectionMeasurement slots
 * for altitude, heading, latitude and longitude, plus an open list of other readings. Each reading
 * also carries its own eventTime, and nothing here keeps those in step with this object's
 * eventTime.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.util.List;

public class DataCollectionMeasurements {
    private DataCollectionMeasurement altitude;
    private String eventTime;
    private DataCollectionMeasurement heading;
    private DataCollectionMeasurement lat;
    private DataCollectionMeasurement lon;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getMeasurements, and a null list stays null.
     */
    private List<DataCollectionMeasurement> measurements;

    public DataCollectionMeasurement getAltitude() {
        return altitude;
    }

    public String getEventTime() {
        return eventTime;
    }

    public DataCollectionMeasurement getHeading() {
        return heading;
    }

    public DataCollectionMeasurement getLat() {
        return lat;
    }

    public DataCollectionMeasurement getLon() {
        return lon;
    }

    public List<DataCollectionMeasurement> getMeasurements() {
        return measurements;
    }

    public void setAltitude(final DataCollectionMeasurement altitude) {
        this.altitude = altitude;
    }

    public void setEventTime(final String eventTime) {
        this.eventTime = eventTime;
    }

    public void setHeading(final DataCollectionMeasurement heading) {
        this.heading = heading;
    }

    public void setLat(final DataCollectionMeasurement lat) {
        this.lat = lat;
    }

    public void setLon(final DataCollectionMeasurement lon) {
        this.lon = lon;
    }

    public void setMeasurements(final List<DataCollectionMeasurement> measurements) {
        this.measurements = measurements;
    }
}
