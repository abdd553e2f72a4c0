/*
 * Declares a terminal invite as a Resource with its own XML type name and no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalInvite")
public class TerminalInvite extends Resource {
	private static final long serialVersionUID = 1L;
}
