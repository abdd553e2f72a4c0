/*
 * Describes one parameter of a modular telematics gateway application: its name, type, current,
 * pending and default values, a high-risk flag and links to the owning application and gateway.
 * Current and pending values use Base64WithAutomaticIndicator, while the default is a raw byte
 * array. The application and gateway types hold parameter collections that can contain this same
 * parameter, so a graph linked both ways forms a cycle, which JAXB reports as an error when
 * marshalling.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modularTelematicsGatewayApplicationParameter", propOrder = {
    "name",
    "type",
    "currentValue",
    "pendingValue",
    "defaultValue",
    "highRiskIndicator",
    "modularTelematicsGatewayApplication",
    "modularTelematicsGateway"
})
public class ModularTelematicsGatewayApplicationParameter
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected Base64WithAutomaticIndicator currentValue;
    // JAXB maps byte[] to xs:base64Binary, so this value is base64 text in XML; the getter and
    // setter pass the same array reference, so changing the array afterwards changes the stored
    // default.
    protected byte[] defaultValue;
    protected Boolean highRiskIndicator;
    protected ModularTelematicsGateway modularTelematicsGateway;
    protected ModularTelematicsGatewayApplication modularTelematicsGatewayApplication;
    protected String name;
    protected Base64WithAutomaticIndicator pendingValue;
    protected String type;

    public Base64WithAutomaticIndicator getCurrentValue() {
        return currentValue;
    }

    public byte[] getDefaultValue() {
        return defaultValue;
    }

    public ModularTelematicsGateway getModularTelematicsGateway() {
        return modularTelematicsGateway;
    }

    public ModularTelematicsGatewayApplication getModularTelematicsGatewayApplication() {
        return modularTelematicsGatewayApplication;
    }

    public String getName() {
        return name;
    }

    public Base64WithAutomaticIndicator getPendingValue() {
        return pendingValue;
    }

    public String getType() {
        return type;
    }

    // Wrapper Boolean: null means the element was absent, so compare against Boolean.TRUE instead
    // of unboxing.
    public Boolean isHighRiskIndicator() {
        return highRiskIndicator;
    }

    public void setCurrentValue(Base64WithAutomaticIndicator value) {
        this.currentValue = value;
    }

    public void setDefaultValue(byte[] value) {
        this.defaultValue = value;
    }

    public void setHighRiskIndicator(Boolean value) {
        this.highRiskIndicator = value;
    }

    public void setModularTelematicsGateway(ModularTelematicsGateway value) {
        this.modularTelematicsGateway = value;
    }

    public void setModularTelematicsGatewayApplication(ModularTelematicsGatewayApplication value) {
        this.modularTelematicsGatewayApplication = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPendingValue(Base64WithAutomaticIndicator value) {
        this.pendingValue = value;
    }

    public void setType(String value) {
        this.type = value;
    }

}
