/*
 * Describes one permission entry bound by JAXB: two integer fields plus type, status and group
 * strings, on top of what Resource holds. The accessors only read or write the fields.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "permission", propOrder = {
    "permissionId",
    "accessLevel",
    "type",
    "status",
    "permissionGroup"
})
public class Permission
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // The Integer is written as a string element of schema type integer, with Adapter2 converting
    // between the two. permissionId below uses the same binding, and the boxed type lets either
    // value be null.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    protected Integer accessLevel;
    protected String permissionGroup;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    protected Integer permissionId;
    // required = true marks status and type as mandatory elements in the schema, but the setters
    // still accept null.
    @XmlElement(required = true)
    protected String status;
    @XmlElement(required = true)
    protected String type;

    public Integer getAccessLevel() {
        return accessLevel;
    }

    public String getPermissionGroup() {
        return permissionGroup;
    }

    public Integer getPermissionId() {
        return permissionId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAccessLevel(Integer value) {
        this.accessLevel = value;
    }

    public void setPermissionGroup(String value) {
        this.permissionGroup = value;
    }

    public void setPermissionId(Integer value) {
        this.permissionId = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setType(String value) {
        this.type = value;
    }

}
