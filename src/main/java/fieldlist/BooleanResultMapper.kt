/*
 * Wraps each Boolean in a ConsumableValue, feeding the view model's mapEnabledLiveData.
 */
package fieldlist

import androidx.arch.core.util.Function
import com.wellatec.myoperations.utility.ConsumableValue

class BooleanResultMapper : Function<Boolean, ConsumableValue<Boolean>> {
    override fun apply(raw: Boolean) = ConsumableValue(raw)
}
