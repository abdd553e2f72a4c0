/*
 * Holds the display settings for one mapping as a JAXB-bound bean, with a default colour, polygon
 * and swath borders, thresholds and variety assignments. With field access, JAXB reads and writes
 * the public fields directly, so setting a field bypasses the setters. The two lists are created
 * lazily and have no setters, so callers fill them through the returned live lists.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder fixes the XML element order (instanceId first, varietyAssignments last), which
 * differs from the field declaration order below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "displayMapping", propOrder = {
    "instanceId",
    "typeKey",
    "defaultColor",
    "polygonBorder",
    "swathBorder",
    "thresholds",
    "varietyAssignments"
})
public class DisplayMapping
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    public String defaultColor;
    public String instanceId;
    public Border polygonBorder;
    public Border swathBorder;
    // Each entry is written as a repeated "threshold" element rather than under the field name.
    @XmlElement(name = "threshold")
    public List<Threshold> thresholds;
    public String typeKey;
    public List<VarietyAssignment> varietyAssignments;

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Border getPolygonBorder() {
        return polygonBorder;
    }

    public Border getSwathBorder() {
        return swathBorder;
    }

    // This never returns null. On first call it stores an empty list, so adding to the result
    // changes this object.
    public List<Threshold> getThresholds() {
        if (thresholds == null) {
            thresholds = new ArrayList<Threshold>();
        }
        return thresholds;
    }

    public String getTypeKey() {
        return typeKey;
    }

    // Same lazy creation as getThresholds: adding to the returned list is the only way to populate
    // it outside JAXB.
    public List<VarietyAssignment> getVarietyAssignments() {
        if (varietyAssignments == null) {
            varietyAssignments = new ArrayList<VarietyAssignment>();
        }
        return varietyAssignments;
    }

    public void setDefaultColor(String value) {
        this.defaultColor = value;
    }

    public void setInstanceId(String value) {
        this.instanceId = value;
    }

    public void setPolygonBorder(Border value) {
        this.polygonBorder = value;
    }

    public void setSwathBorder(Border value) {
        this.swathBorder = value;
    }

    public void setTypeKey(String value) {
        this.typeKey = value;
    }

}
