/*
 * Machine extended with a nullable current-operator field.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Machine
import com.wellatec.api.axiom.generated.v3.Operator

class MonitorMachine() : Machine() {
    var currentOperator: Operator? = null
}
