/*
 * Describes an Rx resource bound to XML through JAXB field access. It holds a creation time, a
 * File, an operation, crop season and type, column names, and latitude and longitude bounds. The
 * propOrder annotation fixes the XML element order, which differs from the field declaration
 * order. Only getColumns supplies a default value; every other getter can return null.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * FIELD access makes JAXB read and write the protected fields directly instead of calling getters
 * and setters. Every name in propOrder must match a field, so renaming a field means updating that
 * list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rxResource", propOrder = {
        "dateCreated",
        "file",
        "operation",
        "cropSeason",
        "cropType",
        "columns",
        "minLatitude",
        "maxLatitude",
        "minLongitude",
        "maxLongitude"
})
public class RxResource extends Resource {
    private static final long serialVersionUID = 1L;

    protected List<String> columns;

    protected String cropSeason;

    protected String cropType;

    // DateTime is a Joda type that JAXB cannot map by itself, so Adapter1 converts it and the
    // element is written as a string of XML schema type dateTime.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected DateTime dateCreated;

    protected File file;

    // The four bounds are independent nullable values, and nothing ensures a minimum is not above
    // its maximum.
    protected Double maxLatitude;

    protected Double maxLongitude;

    protected Double minLatitude;

    protected Double minLongitude;

    protected String operation;


    /** Getters **/

    public List<String> getColumns() {
        // Creates and stores an empty list when none is set, so callers can add column names
        // straight to the returned list.
        if (Objects.isNull(this.columns)) {
            columns = new ArrayList<>();
        }
        return columns;
    }

    public String getCropSeason() {
        return cropSeason;
    }

    public String getCropType() {
        return cropType;
    }

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public File getFile() {
        return file;
    }

    public Double getMaxLatitude() {
        return maxLatitude;
    }

    public Double getMaxLongitude() {
        return maxLongitude;
    }

    public Double getMinLatitude() {
        return minLatitude;
    }

    public Double getMinLongitude() {
        return minLongitude;
    }

    public String getOperation() {
        return operation;
    }

    /** Setters **/

    public void setColumns(List<String> columns) {
        // Stores null as given; getColumns then replaces it with a new empty list on its next
        // call.
        this.columns = columns;
    }

    public void setCropSeason(String cropSeason) {
        this.cropSeason = cropSeason;
    }

    public void setCropType(String cropType) {
        this.cropType = cropType;
    }

    public void setDateCreated(DateTime dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setMaxLatitude(Double maxLatitude) {
        this.maxLatitude = maxLatitude;
    }

    public void setMaxLongitude(Double maxLongitude) {
        this.maxLongitude = maxLongitude;
    }

    public void setMinLatitude(Double minLatitude) {
        this.minLatitude = minLatitude;
    }

    public void setMinLongitude(Double minLongitude) {
        this.minLongitude = minLongitude;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

}
