/*
 * Observer for the file-name LiveData: marks a name valid only when it is non-empty and no longer
 * than the max_length_for_setup_file_name integer resource.
 */
package app.plan.send

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.R

class SetupFileNameValidator(val validity: MediatorLiveData<Boolean>, val viewModel: SendToGen4ViewModel): (String) -> Unit {
    override fun invoke(s: String) {
        val maxFileNameLength = viewModel.getApplication<Application>().resources.getInteger(R.integer.max_length_for_setup_file_name)
         validity.setValue(s.isNotEmpty() && s.length <= maxFileNameLength)
    }
}
