/*
 * Forwards an operation to operationLiveData only when its key, lastChanged instant, flag state or
 * set of obneRio id/timestamp pairs differs from the last one forwarded. The last-seen values live
 * in this observer's fields, so one instance should watch one source. Null values are ignored and
 * leave that state unchanged.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import androidx.lifecycle.Observer
import org.joda.time.DateTime

class OperationChangeObserver(
    private val viewModel: OperationDetailsViewModel
) : Observer<FieldOperationWithEmbeds?> {

    private var lastTimestamp: org.joda.time.DateTime? = null
    private var lastKey: String? = null
    private var lastFlag: Boolean = false
    private var lastObneRio: Set<Pair<String, DateTime>>? = null

    override fun onChanged(value: FieldOperationWithEmbeds?) {

        if (value != null) {
            // Comparing millis makes two DateTime values for the same instant in different zones
            // count as equal.
            val checkTime = lastTimestamp?.millis
            // As a set, reordering the obneRio entries counts as no change; a null list maps to
            // null.
            val newObneRio = value.fieldOperation.obneRio?.map {
                Pair(it.id, it.timestamp)
            }?.toSet()
            // The first value always passes because checkTime and lastKey start null; if
            // lastChanged is null, checkTime stays null and every value passes.
            if (checkTime == null || lastKey == null || checkTime != value.fieldOperation.lastChanged?.millis
                || value.fieldOperation.key() != lastKey
                || newObneRio != lastObneRio
                || value.fieldOperation.isFlagged() != lastFlag
            ) {
                lastKey = value.fieldOperation.key()
                lastTimestamp = value.fieldOperation.lastChanged
                lastFlag = value.fieldOperation.isFlagged()
                lastObneRio = newObneRio
                viewModel.operationLiveData.value = value
            }
        }
    }
}
