/*
 * Holds a boundary: its name, source and signal type, creation and change times, total and
 * workable area, polygon shape, extent, flags and record metadata. JAXB binds it to XML through
 * its fields, writing elements in the propOrder sequence, and the active and irrigated flags are
 * written as attributes. Adapter1 converts both timestamps to and from xs:dateTime strings. There
 * is no setter for the shape list, so callers fill it by adding to the list the getter returns.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Boundary definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "boundary", propOrder = {
  "name",
  "sourceType",
  "createdTime",
  "modifiedTime",
  "area",
  "workableArea",
  "multipolygons",
  "extent",
  "archived",
  "signalType",
  "recordMetadata"
})
public class Boundary extends Resource {

  private static final long serialVersionUID = 1L;

  // Boxed so that a missing attribute stays null, and isActive reads that null as false.
  @XmlAttribute(name = "active")
  protected Boolean active;
  // Unlike active and irrigated, this flag is handed back unchanged by isArchived, so callers must
  // allow for null when the value was never set.
  @XmlAttribute(name = "archived")
  protected Boolean archived;
  protected MeasurementAsDouble area;
  // Bound as a string element, and Adapter1 converts between the xs:dateTime text and a Joda
  // DateTime.
  @XmlElement(type = String.class)
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected DateTime createdTime;
  protected Extent extent;
  @XmlAttribute(name = "irrigated")
  protected Boolean irrigated;
  @XmlElement(type = String.class)
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected DateTime modifiedTime;
  // Each polygon is written as its own repeated multipolygon element, with no wrapper element
  // around the group.
  @XmlElement(name = "multipolygon")
  protected List<Polygon> multipolygons;
  protected String name;
  protected RecordMetadata recordMetadata;
  protected String signalType;
  protected String sourceType;
  protected MeasurementAsDouble workableArea;

  public MeasurementAsDouble getArea() {
    return area;
  }

  public DateTime getCreatedTime() {
    return createdTime;
  }

  public Extent getExtent() {
    return extent;
  }

  public DateTime getModifiedTime() {
    return modifiedTime;
  }

  /**
   * Defines the boundary shape.
   */

  public List<Polygon> getMultipolygons() {
    // The list is created on first read, so this never returns null and a boundary with no
    // polygons yields an empty list. The stored list itself is returned, so additions change this
    // boundary.
    if (multipolygons == null) {
      multipolygons = new ArrayList<>();
    }
    return this.multipolygons;
  }

  public String getName() {
    return name;
  }

  public RecordMetadata getRecordMetadata() {
    return recordMetadata;
  }

  public String getSignalType() {
    return signalType;
  }

  public String getSourceType() {
    return sourceType;
  }

  public MeasurementAsDouble getWorkableArea() {
    return workableArea;
  }

  public boolean isActive() {
    // A missing attribute counts as inactive: null gives false, and any other value is unboxed.
    if (active == null) {
      return false;
    }
    else {
      return active;
    }
  }

  public Boolean isArchived() {
    return archived;
  }

  public boolean isIrrigated() {
    // As with isActive, an unset irrigated attribute reads as false rather than null.
    if (irrigated == null) {
      return false;
    }
    else {
      return irrigated;
    }
  }

  // Null is accepted: it clears the attribute so that it is left out on output and isActive reads
  // false.
  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setArchived(Boolean archived) {
    this.archived = archived;
  }

  public void setArea(MeasurementAsDouble area) {
    this.area = area;
  }

  public void setCreatedTime(DateTime createdTime) {
    this.createdTime = createdTime;
  }

  public void setExtent(Extent extent) {
    this.extent = extent;
  }

  public void setIrrigated(Boolean irrigated) {
    this.irrigated = irrigated;
  }

  public void setModifiedTime(DateTime modifiedTime) {
    this.modifiedTime = modifiedTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRecordMetadata(RecordMetadata recordMetadata) {
    this.recordMetadata = recordMetadata;
  }

  public void setSignalType(String signalType) {
    this.signalType = signalType;
  }

  public void setSourceType(String sourceType) {
    this.sourceType = sourceType;
  }

  public void setWorkableArea(MeasurementAsDouble workableArea) {
    this.workableArea = workableArea;
  }

}
