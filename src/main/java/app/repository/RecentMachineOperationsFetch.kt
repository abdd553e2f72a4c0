/*
 * Returns the machine details found by fieldOperationDao for the org and VIN, using a cutoff
 * thirty minutes before the call.
 */
package app.repository

import org.joda.time.DateTime

class RecentMachineOperationsFetch(
    private val repository: FieldOperationRepository,
    private val machineVin: String,
    private val orgId: String
) : () -> Any? {

    override fun invoke(): Any? {
        // The cutoff uses the device clock and default time zone each time invoke runs.
        val thirtyMinutesAgo = DateTime.now().minusMinutes(30)
        return repository.fieldOperationDao.findMachineDetails(orgId, machineVin, thirtyMinutesAgo)
    }
}
