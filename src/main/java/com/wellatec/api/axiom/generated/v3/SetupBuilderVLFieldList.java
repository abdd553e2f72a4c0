/*
 * Binds an entry that links one field id to the crop name and season pairs recorded for it.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetupBuilderVLFieldList", propOrder = {
    "fieldId",
    "cropTypeAndSeasons"
})
public class SetupBuilderVLFieldList extends Resource {

    private static final long serialVersionUID = 1L;

    // Each pair is written as a repeated cropTypeAndSeason element; required applies in the schema
    // and does not stop the list from being empty in Java.
    @XmlElement(name = "cropTypeAndSeason", required = true)
    protected List<SetupBuilderCropNameAndSeason> cropTypeAndSeasons;
    @XmlElement(required = true)
    protected String fieldId;

    public List<SetupBuilderCropNameAndSeason> getCropTypeAndSeasons() {
        // Created on first access since there is no setter, so additions go through the returned
        // list.
        if (cropTypeAndSeasons == null) {
            cropTypeAndSeasons = new ArrayList<SetupBuilderCropNameAndSeason>();
        }
        return cropTypeAndSeasons;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(final String fieldId) {
        this.fieldId = fieldId;
    }

}
