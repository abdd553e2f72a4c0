/*
 * Rewrites each breadcrumb's speed into the organization's default unit system, then wraps the
 * breadcrumbs as entities keyed by the loader's machineId and hands them to an insert task on the
 * disk executor. Conversion has to finish before wrapping, because each entity is built from the
 * breadcrumb after its speed was replaced.
 */
package app.map

import app.repository.FlagInsertTask
import app.model.BreadcrumbEntity
import app.units3.UnitSystem
import app.map.MachineLocationLoader as MachineLocationsDownloader
import com.wellatec.api.axiom.generated.v3.Breadcrumb
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble

internal object BreadcrumbSpeedConverter {

    @JvmStatic
    fun MachineLocationsDownloader.convertBreadcrumbSpeeds(
        breadcrumbs: List<Breadcrumb>
    ) {
        // pre-convert the speed for each breadcrumb
        // first get the organization's default system of measurement
        val taskContext = this.machineDataSource
        val application = taskContext.app

        // The unit system and preferences are read once from the current organization and reused
        // for every breadcrumb.
        val defaultSystem =
            UnitSystem.fromName(application.currentOrg.getUnitOfMeasurePreference())
        val prefs = application.currentOrg.organizationPreferences
        val category = "vrVehicleSpeed"
        for (breadie in breadcrumbs) {
            val speed = breadie.speed
            // Only MeasurementAsDouble speeds are converted; any other speed is stored as
            // received.
            if (speed is MeasurementAsDouble) {
                val measureas = speed as MeasurementAsDouble?
                val settable = taskContext.scheduler.convertMeasurementAsDouble(measureas!!, defaultSystem, category, prefs)
                breadie.setSpeed(settable)
            }
        }

        // now insert them, they already have conversion applied
        val username = this.machineId
        val breadies: ArrayList<BreadcrumbEntity> = ArrayList<BreadcrumbEntity>()
        for (breadie in breadcrumbs) {
            breadies.add(BreadcrumbEntity(username, breadie, false))
        }

        // The insert runs on the disk executor, so this method returns before the rows are stored.
        application.appExecutors.diskExecutor.execute(FlagInsertTask(taskContext,
                breadies, username))

    }}
