/*
 * Operation subtype with no fields of its own, mapped by JAXB to the schema type balingOperation.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for balingOperation complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "balingOperation")
public class BalingOperation extends Operation {

	private static final long	serialVersionUID	= 1L;

}
