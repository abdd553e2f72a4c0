package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import androidx.lifecycle.LifecycleOwner;

/**
 * Declares no members of its own; everything comes from LifecycleOwner.
 */
public interface MachineAdjustLifecycleOwner extends LifecycleOwner
{
}
