/*
 * Holds a terminal's ordered list of transfer history entries in a TypedCollection. The getter
 * creates the list on first use and returns the live list for callers to fill.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class TerminalTransferHistory extends TypedCollection {
	private static final long serialVersionUID = 1L;

	protected List<TerminalTransferHistoryEntry> transferHistoryEntries;

	public List<TerminalTransferHistoryEntry> getTransferHistoryEntries() {
		if (this.transferHistoryEntries == null) {
			this.transferHistoryEntries = new ArrayList();
		}

		return this.transferHistoryEntries;
	}
}
