/*
 * Forwards every batch of machine monitor measurements it is invoked with to
 * IotManager.processMeasurements, suspending until that call returns.
 */
package app.managers

import com.wellatec.myoperations.data.pojo.MonitorMeasurements as IotMeasurement

class MachineMonitorBatchRef2(private val handler: IotManager) : suspend (List<IotMeasurement>) -> Unit {

    override suspend fun invoke(iotMeasurements: List<IotMeasurement>) {
        handler.processMeasurements(iotMeasurements)
    }

}
