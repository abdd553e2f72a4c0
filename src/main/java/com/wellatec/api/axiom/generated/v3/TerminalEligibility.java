/*
 * Gives Eligibility a terminal-specific XML type name, terminalEligibility, and adds no fields;
 * Terminal holds its eligibilities with this type.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalEligibility")
public class TerminalEligibility extends Eligibility {
	private static final long serialVersionUID = 1L;
}
