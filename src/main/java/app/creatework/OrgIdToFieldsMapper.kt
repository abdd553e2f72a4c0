/*
 * Turns a variety local id into a LiveData that loads the matching variety for the current
 * organization through VarietyByLocalIdLoader.
 */
package app.creatework

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.model.VarietyEntity
import app.repository.VarietyByLocalIdLoader

class OrgIdToFieldsMapper(
        private val viewModel: RateEntryViewModel)
    : Function<String, LiveData<VarietyEntity>> {

    override fun apply(input: String): LiveData<VarietyEntity> {
        val orgId = viewModel.application.getCurrentOrg()?.id
        if (orgId != null) {
            return liveData<VarietyEntity?> {
                    VarietyByLocalIdLoader(
                            viewModel.varietyRepository,
                            orgId, input)(this)
            } as LiveData<VarietyEntity>
        } else {
            // With no current org the returned LiveData never gets a value, so its observers are
            // never called.
            return MutableLiveData()
        }
    }
}
