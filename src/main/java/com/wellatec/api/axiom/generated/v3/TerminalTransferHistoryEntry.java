/*
 * Records one ownership transfer of a terminal: when it happened, and the source and destination
 * organizations. Unlike Terminal, this class carries no JAXB annotations, and its DateTime field
 * has no Adapter1 mapping.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class TerminalTransferHistoryEntry extends Resource {
	private static final long serialVersionUID = 1L;

	protected DateTime transferDate;

	protected Organization sourceOrganization;

	protected Organization destinationOrganization;

	public Organization getDestinationOrganization() {
		return this.destinationOrganization;
	}

	public Organization getSourceOrganization() {
		return this.sourceOrganization;
	}

	public DateTime getTransferDate() {
		return this.transferDate;
	}

	public void setDestinationOrganization(Organization value) {
		this.destinationOrganization = value;
	}

	public void setSourceOrganization(Organization value) {
		this.sourceOrganization = value;
	}

	public void setTransferDate(DateTime value) {
		this.transferDate = value;
	}
}
