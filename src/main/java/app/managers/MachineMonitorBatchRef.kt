/*
 * A suspending batch callback that passes each received list of machine monitor measurements to
 * IotManager.processMeasurements.
 */
package app.managers

import com.wellatec.myoperations.data.pojo.MonitorMeasurements as IotMeasurement

class MachineMonitorBatchRef(private val handler: IotManager) : suspend (List<IotMeasurement>) -> Unit {

    override suspend fun invoke(iotMeasurements: List<IotMeasurement>) {
        handler.processMeasurements(iotMeasurements)
    }
}
