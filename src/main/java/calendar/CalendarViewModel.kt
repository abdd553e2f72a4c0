/*
 * Holds the calendar's field operation repository and the currently selected date as a state flow.
 */
package calendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.repository.FieldOperationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

class CalendarViewModel(
    application: Application,
    val fieldOperationsRepository: FieldOperationRepository
) :
    AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, with the app's field operation repository. */
    constructor(application: Application) : this(application, app.managers.IotManager.fieldOperationsRepository)

    /**
     * It starts at the moment of creation, and collectors get the current value as soon as they
     * start.
     */
    val selectedDate = MutableStateFlow<DateTime>(DateTime.now())

}
