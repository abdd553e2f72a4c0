package app.machine.monitor

/**
 * Handed to MonitorViewModel as its preferenceUtils.
 */
class MachineMeasurementsPreferenceUtils
