/*
 * Shows wet mass whenever the flag is true; otherwise only when the operation's crop name equals
 * "COTTON" exactly, so null inputs give false.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

class WetMassVisibility {

    operator fun invoke(
        wetMassFlag: Boolean?,
        operation: FieldOperationWithEmbeds?,
    ): Boolean {
        return if (wetMassFlag == true) {
            true
        } else {
            operation?.fieldOperation?.cropName == "COTTON"
        }
    }
}
