/*
 * Holds one bootstrapURI string as a JAXB-bound object; JAXB binds the field directly, and the
 * string is stored without being parsed or checked as a URI.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldStream", propOrder = {
    "bootstrapURI"
})
public class FieldStream
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected String bootstrapURI;

    public String getBootstrapURI() {
        return bootstrapURI;
    }

    public void setBootstrapURI(String bootstrapURI) {
        this.bootstrapURI = bootstrapURI;
    }

}
