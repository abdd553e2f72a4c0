/*
 * Holds a terminal's data sync interval as a single string element that JAXB binds through the
 * field. The text is kept as given, with no parsing or unit handling.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalDataSyncInterval", propOrder = { "interval" })
public class TerminalDataSyncInterval extends Resource {
	private static final long serialVersionUID = 1L;
	protected String interval;

	public String getInterval() {
		return this.interval;
	}

	public void setInterval(String value) {
		this.interval = value;
	}
}
