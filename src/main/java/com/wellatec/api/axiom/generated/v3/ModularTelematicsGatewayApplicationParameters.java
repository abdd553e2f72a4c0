/*
 * Wraps a list of parameters as a TypedCollection subtype. Each item is written as a repeated
 * modularTelematicsGatewayApplicationParameter element directly inside the collection element,
 * with no extra wrapper, while propOrder still names the plural Java field.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modularTelematicsGatewayApplicationParameters", propOrder = {
    "modularTelematicsGatewayApplicationParameters"
})
public class ModularTelematicsGatewayApplicationParameters
    extends TypedCollection
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "modularTelematicsGatewayApplicationParameter")
    protected List<ModularTelematicsGatewayApplicationParameter> modularTelematicsGatewayApplicationParameters;

    // Creates the list on first call and returns it live, so adding to the result is how items are
    // stored; it never returns null.
    public List<ModularTelematicsGatewayApplicationParameter> getModularTelematicsGatewayApplicationParameters() {
        if (this.modularTelematicsGatewayApplicationParameters == null) {
            this.modularTelematicsGatewayApplicationParameters = new ArrayList<ModularTelematicsGatewayApplicationParameter>();
        }
        return this.modularTelematicsGatewayApplicationParameters;
    }

}
