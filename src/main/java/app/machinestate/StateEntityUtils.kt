package app.machinestate

/**
 * Handed to the machine state fetches of MachineMeasurements2 (see StateEntityUtilsProvider).
 */
class StateEntityUtils
