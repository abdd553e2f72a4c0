package com.wellatec.api.axiom.generated.v3;

import com.wellatec.axiom.databind.jackson.XssScrubber;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for addressElement complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="addressElement">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *       <sequence>
 *         <element name="elementClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="elementValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressElement", propOrder = {
    "elementClass",
    "elementValue"
})
public class AddressElement
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // XML element order comes from propOrder above, not from field order. A new mapped field must
    // also be listed there, or the JAXB context fails to build.
    protected String elementClass;
    // Only Jackson deserialization runs XssScrubber on this value. XML unmarshalling and
    // setElementValue store it unchanged, and elementClass is never scrubbed.
    @JsonDeserialize(using = XssScrubber.class)
    protected String elementValue;

    /**
     * elementClass of the address.
     * 
     */
    public String getElementClass() {
        return elementClass;
    }

    /**
     * elementValue of the address.
     * 
     */
    public String getElementValue() {
        return elementValue;
    }

    /**
     * Sets elementClass.
     * 
     * @param elementClass
     *     A elementClass of the address.
     * 
     */
    public void setElementClass(String elementClass) {
        this.elementClass = elementClass;
    }

    /**
     * Sets elementValue.
     * 
     * @param elementValue
     *     A elementValue of the address
     * 
     */
    public void setElementValue(String elementValue) {
        this.elementValue = elementValue;
    }

}
