/*
 * Collects OrganizationMerge entries in a TypedCollection, each written as a repeated
 * organizationMerger element. Unlike Operators, it declares no root element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "organizationMergers",
    propOrder = {
        "organizationMergers"
    }
)
public class OrganizationMergers
    extends TypedCollection
{

    @XmlElement(name = "organizationMerger")
    protected List<OrganizationMerge> organizationMergers;
    private final static long serialVersionUID = 1L;

    // Creates the list on first read, so this getter never returns null. Entries are added to the
    // returned list in place.
    public List<OrganizationMerge> getOrganizationMergers() {
        if (organizationMergers == null) {
            organizationMergers = new ArrayList<OrganizationMerge>();
        }
        return this.organizationMergers;
    }

}
