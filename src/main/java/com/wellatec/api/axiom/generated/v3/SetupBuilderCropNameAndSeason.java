/*
 * Binds a crop name and crop season pair to XML; SetupBuilderVLFieldList holds a list of these,
 * one per crop recorded for a field.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetupBuilderCropNameAndSeason", propOrder = {
    "cropSeason",
    "cropName"
})
public class SetupBuilderCropNameAndSeason extends Resource {

    private static final long serialVersionUID = 1L;

    // Required marks the element as mandatory in the schema, but the field itself can still be
    // null in Java, so nothing here stops an unset value.
    @XmlElement(required = true)
    protected String cropName;
    @XmlElement(required = true)
    protected String cropSeason;

    public String getCropName() {
        return cropName;
    }

    public String getCropSeason() {
        return cropSeason;
    }

    public void setCropName(final String cropName) {
        this.cropName = cropName;
    }

    public void setCropSeason(final String cropSeason) {
        this.cropSeason = cropSeason;
    }

}
