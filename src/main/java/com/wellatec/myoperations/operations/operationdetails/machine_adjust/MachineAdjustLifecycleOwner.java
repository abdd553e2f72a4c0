package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import androidx.lifecycle.c0_2;

/**
 * Declares no members of its own; everything comes from c0_2.
 */
public interface MachineAdjustLifecycleOwner extends c0_2
{
}
