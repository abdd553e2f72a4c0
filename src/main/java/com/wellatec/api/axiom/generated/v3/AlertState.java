package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for alertState complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="alertState">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alertState")
public class AlertState
    extends Resource
{

    /**
     * Adds no fields of its own; its XML content is exactly the base resource content.
     */
    private static final long serialVersionUID = 1L;

}
