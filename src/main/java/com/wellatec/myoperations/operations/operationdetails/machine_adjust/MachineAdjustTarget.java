/*
 * Empty interface; SetPointAdjustTask stores one as its target and casts it to
 * MachineAdjustSettingsJob.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

public interface MachineAdjustTarget
{
}
