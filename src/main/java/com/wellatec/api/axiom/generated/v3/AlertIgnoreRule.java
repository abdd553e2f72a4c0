package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for alertIgnoreRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="alertIgnoreRule">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alertIgnoreRule")
public class AlertIgnoreRule
    extends Resource
{

    /**
     * Declares no fields, so its XML form carries only what the base resource type maps.
     */
    private static final long serialVersionUID = 1L;

}
