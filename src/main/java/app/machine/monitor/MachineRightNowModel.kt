/*
 * Carries the right-now card's display text: a title and value for fuel rate, engine load and
 * engine speed, working and transport, plus the load unit and empty flag.
 */
package app.machine.monitor

data class MachineRightNowModel(
    val fuelRateWorkingTitle: String,
    val fuelRateWorkingValue: String,
    val fuelRateTransportTitle: String,
    val fuelRateTransportValue: String,
    val engineLoadWorkingTitle: String,
    val engineLoadWorkingValue: String,
    val engineLoadTransportTitle: String,
    val engineLoadTransportValue: String,
    val engineLoadUnit: String,
    val engineSpeedWorkingTitle: String,
    val engineSpeedWorkingValue: String,
    val engineSpeedTransportTitle: String,
    val engineSpeedTransportValue: String,
    val isEmpty: Boolean
)
