package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for adviceRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="adviceRequest">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}auditable">
 *       <sequence>
 *         <element name="requestStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "adviceRequest", propOrder = {
    "requestStatus"
})
@XmlSeeAlso({
    // This lists the concrete subtype so that a JAXB context built from this abstract base can
    // marshal and unmarshal it. Every new subclass must be added here.
    NutrientAdviceRequest.class
})
public abstract class AdviceRequest
    extends Auditable
{

    private static final long serialVersionUID = 1L;
    // Free text; no set of allowed statuses is enforced here.
    protected String requestStatus;

    /**
     * requestStatus of the advice request.
     * 
     */
    public String getRequestStatus() {
        return requestStatus;
    }

    /**
     * Sets requestStatus.
     * 
     * @param requestStatus
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

}
