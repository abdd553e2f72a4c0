package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.FieldOperationMachine

/**
 * Wrapper around a list of "FieldOperationMachine"s.
 */
class FieldOperationMachineWrapper(val fieldOperationMachines: List<FieldOperationMachine>)
