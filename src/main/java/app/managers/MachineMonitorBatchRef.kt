package app.managers

class MachineMonitorBatchRef(private val handler: MyOpsIoTManager) {

    /**
     * Forwards the whole batch unchanged to the handler in one call.
     */
    operator fun invoke(iotMeasurements: List<IotMeasurement>) {
        handler.handleBatchOfMachineMonitorData(iotMeasurements)
    }
}
