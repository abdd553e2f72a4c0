/*
 * Loads a newly selected org, or sends the user back out when the org is gone. If the repository
 * cannot find the org, it logs a warning, pops the activity stack and posts true to
 * dataLoadingLiveData, and nothing else runs. Otherwise it starts the per-org syncs. Some are
 * called directly in order; others are launched as separate IO coroutines in viewModelScope, which
 * run concurrently and are not awaited by run(). It then clears old map layers when the stored
 * prefs version calls for it, stores the new version, and ends with unit-of-measure setup.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import app.units3.MeasurementConverter
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.launch

internal class OnOrgLoadCoroutine(
    private val viewModel: MainViewModel,
    private val orgEntity: OrgEntity,
) {

    suspend fun run() {
        // Verify if activeUser has access to org
        if (viewModel.organizationsRepository.findOrganization(orgEntity.id) == null) {
            AppLogger.logWarn(
                "n0",
                "User has lost access to org, forcing org selection flow"
            )
            viewModel.myOperationApplication.popActivityAndClearStack()
            viewModel.dataLoadingLiveData.postValue(ConsumableValue(true))
        } else {
            viewModel.myOperationApplication.updateCrashlyticsUserId()

            // Commit org to User Preferences
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.notificationsRepository.ensurePushApplication(orgEntity.id)
            }

            // Fields Sync
            app.managers.FieldsSyncManager.syncFieldsForOrgId(orgEntity.id)

            //Formats
            viewModel.formatsRepository.setOrgId(orgEntity.id)
            // Crop type
            viewModel.cropTypeRepository.sync()

            // Commence MLT iot sessionManager and upload
            viewModel.mltManager.startMltSession(orgEntity.id)

            // Vris
            viewModel.vrisRepository.sync()

            // Equipment
            val userAccountName = viewModel.myOperationApplication.userAccountName
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.equipmentStatusUpdateService.refreshTimeRemaining(
                    orgEntity.id,
                    userAccountName
                )
            }

            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.loadOrgDetails(orgEntity)
            }

            // Team manager contract notice (once a day) and the live machine / field-operation updates
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                // The launched coroutine's own scope is passed to the continuation.
                JdLinkTermsCheckContinuation(viewModel, orgEntity)(this)
            }
            // Runs at once, without waiting for the terms check launched just above.
            app.managers.IotManager.start()

            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.loadOrgResources(orgEntity)
            }

            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                // Wait for a running job of this org before the dependent syncs
                viewModel.machinesRepository.syncMachines(orgEntity.id)?.join()
                // These three run one after another, only after the machines job finishes; if
                // syncMachines returns null, there is nothing to wait for and they start
                // immediately.
                viewModel.displayRepository.syncDisplays(orgEntity.id)
                viewModel.terminalRepository.syncTerminals(orgEntity.id)
                viewModel.machineTagRepository.syncTags(orgEntity.id)
            }

            // DISC data
            viewModel.solbeLorManager.run(orgEntity, viewModel.myOperationApplication.isDealer)

            // Tank Mixes
            orgEntity.id.apply {
                viewModel.lorneTroRepository.sync(orgEntity.id)
            }

            // Chemicals
            orgEntity.id.apply {
                viewModel.chemicalRepository.sync(orgEntity.id)
            }

            // Varieties
            viewModel.varietyRepository.sync(orgEntity.id)

            // Operators
            viewModel.operatorRepository.sync(orgEntity.id)

            // Implements
            viewModel.machinesRepository.syncMachines(orgEntity.id)

            // Staff
            viewModel.staffRepository.sync(orgEntity.id)

            // Season Progress
            viewModel.seasonProgressRepository.sync()

            viewModel.zalmeLorRepository.sync(orgEntity.id)

            // Clear stale layer images when upgrading from an older build
            if (704016351 != viewModel.myOperationApplication.prefsVersionNumber &&
                viewModel.myOperationApplication.prefsVersionNumber < 502000000) {
                viewModel.mapLayerImageRepository.clearOldMapLayers()
            }

            // Read before the stored version is overwritten in the next step.
            val isPrefsFromOldBuild = viewModel.myOperationApplication.isPrefsFromOldBuild

            // Once this is written, the check above is false on later loads, because the stored
            // value now equals the constant.
            viewModel.myOperationApplication.prefsVersionNumber = 704016351

            if (isPrefsFromOldBuild) {
                viewModel.resultLiveData.postValue(ConsumableValue(true))
            }

            MeasurementConverter.initValues(viewModel.myOperationApplication.applicationContext)
            // VRIs
            viewModel.myOperationApplication.currentOrg?.let {
                viewModel.variableRepresentationsRepository.updateUnitOfMeasure(it)
            }
        }
    }
}

/** The VRIs are the variable representations. */
private val MainViewModel.vrisRepository get() = variableRepresentationsRepository
