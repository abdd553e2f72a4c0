package app.managers

class MachineMonitorBatchRef2(private val handler: MyOpsIoTManager) {

    /**
     * Behaves the same as MachineMonitorBatchRef: the whole list goes to the handler.
     */
    operator fun invoke(iotMeasurements: List<IotMeasurement>) {
        handler.handleBatchOfMachineMonitorData(iotMeasurements)
    }

}
