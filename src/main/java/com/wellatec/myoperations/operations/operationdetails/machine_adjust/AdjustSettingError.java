package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import java.io.Serializable;

import operationdetails2.TagRegistry;

/**
 * All info contained in error case in an AdjustSettings dialog
 */
public final class AdjustSettingError implements Serializable {

    public TagRegistry.MachineTag type;
    public double currentValue;
    public double requestedValue;
    /**
     * title and detail hold string resource ids; the dialog passes them straight to setText.
     */
    public int title;
    public int detail;
}
