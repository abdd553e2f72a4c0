/*
 * For the current org, posts a location-stream event to the server for each stored machine that
 * has an available telematic capability, and logs whether each request succeeded. run does nothing
 * when no org is selected. A network failure on one machine is printed and the loop moves on to
 * the next one. Calls use Retrofit's execute(), so each request blocks the calling thread until it
 * completes.
 */
package app.repository

import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import retrofit2.Response
import app.model.MachineEntity

class PingTelematicMachinesTask(private val machineRepository: MachinesRepository) {

    suspend fun run() {
        if (machineRepository.application.currentOrg != null) {
            val orgId = machineRepository.application.currentOrg.id
            // The cast lets the list hold null entries, which the checks below skip.
            val machineList = machineRepository.machineDao.listMachines(orgId) as List<MachineEntity?>
            for (machine in machineList) {
                // A machine qualifies only if one capability is TELEMATIC, AVAILABLE and capable
                // all at once; a null machine or a null capability list gives false.
                val isTelematicCapability = machine?.capabilities?.any { machineCap ->
                    machineCap.type == "TELEMATIC" && machineCap.availability == "AVAILABLE" && machineCap.isCapable
                } ?: false
                if (machine != null && isTelematicCapability) {
                    val machineId = machine.serverId
                    val response: Response<*>
                    try {
                        response = machineRepository.machinesApiService.postLocationStreamEvents(machineId).execute()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // There is no response to log, so the rest of this iteration is skipped.
                        continue
                    }
                    try {
                        val rawResponse = response.raw()
                        // Both branches log the raw HTTP code; for example, a 503 goes to the
                        // error log.
                        if (response.isSuccessful) {
                            AppLogger.logDebug(
                                MachinesRepository.TAG,
                                "Successfully pinged MTG for MachineEntity ID: $machineId, Response Code: ${rawResponse.code}"
                            )
                        } else {
                            AppLogger.logError(
                                MachinesRepository.TAG,
                                "Unable to ping MTG for MachineEntity ID: $machineId, Response Code: ${rawResponse.code}"
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
