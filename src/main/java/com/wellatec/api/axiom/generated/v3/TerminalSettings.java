/*
 * Gathers the three groups of terminal settings, data sync interval, energy savings and SIM
 * information, into one JAXB-bound resource whose parts are emitted in that order. Each part is a
 * separate Resource held by reference, so a getter returns the same object its setter received,
 * and any part left unset is null.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalSettings", propOrder = { "dataSyncInterval", "energySavings", "simInformation" })
public class TerminalSettings extends Resource {
	private static final long serialVersionUID = 1L;
	protected TerminalDataSyncInterval dataSyncInterval;
	protected TerminalEnergySavings energySavings;
	protected TerminalSimInformation simInformation;

	public TerminalDataSyncInterval getDataSyncInterval() {
		return this.dataSyncInterval;
	}

	public TerminalEnergySavings getEnergySavings() {
		return this.energySavings;
	}

	public TerminalSimInformation getSimInformation() {
		return this.simInformation;
	}

	public void setDataSyncInterval(TerminalDataSyncInterval value) {
		this.dataSyncInterval = value;
	}

	public void setEnergySavings(TerminalEnergySavings value) {
		this.energySavings = value;
	}

	public void setSimInformation(TerminalSimInformation value) {
		this.simInformation = value;
	}
}
