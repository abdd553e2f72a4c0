/*
 * Pairs an application name with its parameter collection as a Resource subtype, written as name
 * then modularTelematicsGatewayApplicationParameters. The collection is set by reference and stays
 * null until set, unlike the list fields elsewhere that create themselves on first read, so
 * callers must check it before calling its list getter.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modularTelematicsGatewayApplication", propOrder = {
    "name",
    "modularTelematicsGatewayApplicationParameters"
})
public class ModularTelematicsGatewayApplication
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected ModularTelematicsGatewayApplicationParameters modularTelematicsGatewayApplicationParameters;
    protected String name;

    public ModularTelematicsGatewayApplicationParameters getModularTelematicsGatewayApplicationParameters() {
        return modularTelematicsGatewayApplicationParameters;
    }

    public String getName() {
        return name;
    }

    public void setModularTelematicsGatewayApplicationParameters(ModularTelematicsGatewayApplicationParameters value) {
        this.modularTelematicsGatewayApplicationParameters = value;
    }

    public void setName(String value) {
        this.name = value;
    }

}
