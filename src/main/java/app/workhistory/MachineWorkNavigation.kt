package app.workhistory

import androidx.lifecycle.lifecycleScope
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows the machine's field operation on the map, on the field it was worked on. */
internal fun MainActivity.openMachineWork(id: String, title: String?) {
    lifecycleScope.launch {
        val operation = withContext(Dispatchers.IO) {
            (application as MyOperationApplication).database.fieldOperationDao().findOperation(id)
        }
        operation?.let { showFieldOperationOnMap(id, it.fieldId) }
    }
}

/** Opens the analyze tab on the machine's field operation. */
internal fun MainActivity.openMachineAnalyze(id: String, title: String?) = showAnalyzeOperation(id, title.orEmpty())
