/*
 * Decides whether the middle subtotal shows: only for operations explicitly marked non-tillage
 * whose paired value is present, so a null operation, flag, pair or value gives false.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.SimpleUnitValue

class MiddleSubTotalVisibility {

    operator fun invoke(
        operation: FieldOperationWithEmbeds?,
        valuePair: Pair<*, SimpleUnitValue?>?,
    ): Boolean {
        return if (operation?.fieldOperation?.isTillage == false) {
            val (_, value) = valuePair ?: return false
            value != null
        } else {
            false
        }
    }
}
