package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for adviceResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="adviceResponse">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}auditable">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "adviceResponse")
@XmlSeeAlso({
    // Registers the listed concrete subtype with JAXB. This type is abstract and adds no fields,
    // so it cannot be unmarshalled on its own.
    NutrientAdviceResponse.class
})
public abstract class AdviceResponse
    extends Auditable
{

    private static final long serialVersionUID = 1L;

}
