/*
 * Binds a setup-builder summary that splits fields into varietyLocatorFields entries, each a
 * SetupBuilderVLFieldList, and fieldsWithoutVLs, given as plain strings.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetupBuilderVLFieldInfo", propOrder = {
    "varietyLocatorFields",
    "fieldsWithoutVLs"
})
public class SetupBuilderVLFieldInfo extends Resource {

    private static final long serialVersionUID = 1L;

    // The singular element name means each list item is written as its own repeated
    // fieldsWithoutVL element, with no wrapper element around the list.
    @XmlElement(name = "fieldsWithoutVL")
    protected List<String> fieldsWithoutVLs;
    @XmlElement(name = "varietyLocatorField")
    protected List<SetupBuilderVLFieldList> varietyLocatorFields;

    public List<String> getFieldsWithoutVLs() {
        // Both lists are created lazily and have no setters, so callers fill them through the live
        // list that is returned.
        if (fieldsWithoutVLs == null) {
            fieldsWithoutVLs = new ArrayList<String>();
        }
        return fieldsWithoutVLs;
    }

    public List<SetupBuilderVLFieldList> getVarietyLocatorFields() {
        if (varietyLocatorFields == null) {
            varietyLocatorFields = new ArrayList<SetupBuilderVLFieldList>();
        }
        return varietyLocatorFields;
    }

}
