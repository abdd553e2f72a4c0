/*
 * Links two Organization values as parent and child on top of Resource, bound to XML by JAXB
 * through plain accessors. propOrder writes parent before child, although the fields are declared
 * child first.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parentage", propOrder = {
    "parent",
    "child"
})
public class Parentage
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected Organization child;
    protected Organization parent;

    public Organization getChild() {
        return child;
    }

    public Organization getParent() {
        return parent;
    }

    public void setChild(Organization value) {
        this.child = value;
    }

    public void setParent(Organization value) {
        this.parent = value;
    }

}
