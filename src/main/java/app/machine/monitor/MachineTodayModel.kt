package app.machine.monitor

/**
 * Represents information about the machine for today.
 */
data class MachineTodayModel(val workingTime: String,
                                      val idleTime: String,
                                      val transportTime: String,
                                      val totalTime: String,
                                      val utilizationBarData: UtilizationBarData,
                                      val fuelRateWorkingTitle: String,
                                      val fuelRateWorkingValue: String,
                                      val fuelRateTransportTitle: String,
                                      val fuelRateTransportValue: String,
                                      val totalFuelValue: String,
                                      val engineLoadWorkingTitle: String,
                                      val engineLoadWorkingValue: String,
                                      val engineLoadTransportTitle: String,
                                      val engineLoadTransportValue: String,
                                      val engineLoadUnit: String,
                                      val isEmpty: Boolean)
