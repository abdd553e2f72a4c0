/*
 * Holds the data for the tank mix details sheet: a title and a list of (name, rate text) rows.
 * loadLorneTroWithName attaches the DAO's observed query to mixDetails. Each emission then runs
 * through LorneTroDetailsUpdater, which writes both fields.
 */
package lornetro

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.repository.LorneTroRepository
import com.wellatec.myoperations.MyOperationApplication

class LorneTroDetailsViewModel(application: MyOperationApplication, val lorneTroRepository: LorneTroRepository) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, LorneTroRepository(application, kotlinx.coroutines.Dispatchers.IO))

    /**
     * Each call adds a new source to mixDetails, and addSource runs the updater on every emission
     * of that query.
     */
    fun loadLorneTroWithName(tankName: String) {
        val data = lorneTroRepository.lorneTroDao.observeWorkType(tankName)
        mixDetails.addSource(data, LorneTroDetailsUpdater(this))
    }

    /**
     * Rows of (product name, formatted rate with unit), with the carrier first; null when no mix
     * matched.
     */
    val mixDetails = MediatorLiveData<List<Pair<String, String>>>()
    val title = MutableLiveData<String?>()
}
