/*
 * Empty interface declaring no methods, constants or nested types.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

public interface MachineAdjustCallback
{
}
