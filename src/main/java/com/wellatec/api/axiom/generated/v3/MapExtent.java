/*
 * Resource holding a latitude and longitude bounding box as four nullable Double bounds. Each
 * bound has its own plain getter and setter. The setters store values exactly as given and check
 * neither range nor order, so callers must keep each minimum at or below its maximum.
 */
package com.wellatec.api.axiom.generated.v3;

public class MapExtent extends Resource {

    private final static long serialVersionUID = 1L;
    protected Double minimumLatitude;
    protected Double maximumLatitude;
    protected Double minimumLongitude;
    protected Double maximumLongitude;

    public Double getMinimumLatitude() {
        return minimumLatitude;
    }

    public void setMinimumLatitude(Double value) {
        this.minimumLatitude = value;
    }

    public Double getMaximumLatitude() {
        return maximumLatitude;
    }

    public void setMaximumLatitude(Double value) {
        this.maximumLatitude = value;
    }

    public Double getMinimumLongitude() {
        return minimumLongitude;
    }

    public void setMinimumLongitude(Double value) {
        this.minimumLongitude = value;
    }

    public Double getMaximumLongitude() {
        return maximumLongitude;
    }

    public void setMaximumLongitude(Double value) {
        this.maximumLongitude = value;
    }

}
