/*
 * Describes an image for XML binding: its data URI, the start and end of the group it covers, two
 * corner points, a year, legend ranges and a map type. Elements are written in propOrder order,
 * not field order. In XML the dates and the year are strings, and Adapter1 and Adapter2 turn them
 * into DateTime and Integer. Legends are changed by editing the list that getLegends returns.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "operationResultImage",
    propOrder = {
        "imageDataUri",
        "groupStartDate",
        "groupEndDate",
        "bottomLeft",
        "topRight",
        "year",
        "legends",
        "mapType"
    }
)
public class OperationResultImage
    extends Resource
{

    protected String imageDataUri;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime groupStartDate;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime groupEndDate;
    protected Point bottomLeft;
    protected Point topRight;
    // year is an Integer in Java but a string element of schema type integer in XML, and Adapter2
    // converts between the two.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    protected Integer year;
    // Each legend range is written as its own repeated legend element, with no wrapping element
    // around the list.
    @XmlElement(name = "legend")
    protected List<ImageLegendRange> legends;
    protected String mapType;
    private final static long serialVersionUID = 1L;

    public Point getBottomLeft() {
        return bottomLeft;
    }

    public DateTime getGroupEndDate() {
        return groupEndDate;
    }

    public DateTime getGroupStartDate() {
        return groupStartDate;
    }

    public String getImageDataUri() {
        return imageDataUri;
    }

    // Creates an empty ArrayList on the first call if none is set, so the result is never null and
    // changes to it stay in this object.
    public List<ImageLegendRange> getLegends() {
        if (legends == null) {
            legends = new ArrayList<ImageLegendRange>();
        }
        return this.legends;
    }

    public String getMapType() {
        return mapType;
    }

    public Point getTopRight() {
        return topRight;
    }

    public Integer getYear() {
        return year;
    }

    public void setBottomLeft(Point value) {
        this.bottomLeft = value;
    }

    public void setGroupEndDate(DateTime value) {
        this.groupEndDate = value;
    }

    public void setGroupStartDate(DateTime value) {
        this.groupStartDate = value;
    }

    public void setImageDataUri(String value) {
        this.imageDataUri = value;
    }

    public void setMapType(String value) {
        this.mapType = value;
    }

    public void setTopRight(Point value) {
        this.topRight = value;
    }

    public void setYear(Integer value) {
        this.year = value;
    }

}
