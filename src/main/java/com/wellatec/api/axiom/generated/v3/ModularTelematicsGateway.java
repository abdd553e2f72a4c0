/*
 * Extends TelematicsGateway with an IMEI string, a parameters collection and a nested credentials
 * block, bound to XML by field in the order imei, parameters, credentials. Credentials is an
 * anonymous schema type, so it appears only inline inside this gateway's element and not as a
 * named type of its own. The parameters object is a ModularTelematicsGatewayApplicationParameters
 * list holder whose items can point back to a gateway.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modularTelematicsGateway", propOrder = {
    "imei",
    "modularTelematicsGatewayApplicationParameters",
    "credentials"
})
public class ModularTelematicsGateway
    extends TelematicsGateway
{

    private final static long serialVersionUID = 1L;
    protected Credentials credentials;
    protected String imei;
    // ModularTelematicsGatewayApplication holds the same collection class, and the setter stores
    // the given reference, so assigning one instance to two owners makes later edits visible
    // through both.
    protected ModularTelematicsGatewayApplicationParameters modularTelematicsGatewayApplicationParameters;

    public Credentials getCredentials() {
        return credentials;
    }

    public String getImei() {
        return imei;
    }

    public ModularTelematicsGatewayApplicationParameters getModularTelematicsGatewayApplicationParameters() {
        return modularTelematicsGatewayApplicationParameters;
    }

    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    public void setImei(String value) {
        this.imei = value;
    }

    public void setModularTelematicsGatewayApplicationParameters(ModularTelematicsGatewayApplicationParameters value) {
        this.modularTelematicsGatewayApplicationParameters = value;
    }

    // The empty XmlType name makes this an anonymous type; its four fields are marshalled as plain
    // string elements in the order securityId, securityKey, rootUserId, rootPassword whenever the
    // enclosing gateway is marshalled.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityId",
        "securityKey",
        "rootUserId",
        "rootPassword"
    })
    public static class Credentials
        implements Serializable
    {

        private final static long serialVersionUID = 1L;
        protected String rootPassword;
        protected String rootUserId;
        protected String securityId;
        protected String securityKey;

        public String getRootPassword() {
            return rootPassword;
        }

        public String getRootUserId() {
            return rootUserId;
        }

        public String getSecurityId() {
            return securityId;
        }

        public String getSecurityKey() {
            return securityKey;
        }

        public void setRootPassword(String value) {
            this.rootPassword = value;
        }

        public void setRootUserId(String value) {
            this.rootUserId = value;
        }

        public void setSecurityId(String value) {
            this.securityId = value;
        }

        public void setSecurityKey(String value) {
            this.securityKey = value;
        }

    }

}
