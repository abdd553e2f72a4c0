/*
 * Pairs a representation string with a value string, which JAXB binds through the fields in that
 * order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds the private fields directly, so the propOrder names must match the
 * field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definedValueRepresentation", propOrder = {
    "representation",
    "value"
})
public class DefinedValueRepresentation extends Resource {

    private String representation;
    private String value;

    public String getRepresentation() {
        return this.representation;
    }

    public String getValue() {
        return this.value;
    }

    public void setRepresentation(String representation) {
        this.representation = representation;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
