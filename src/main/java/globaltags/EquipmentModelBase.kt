package globaltags

/**
 * Base type of the rows in the global tags equipment list.
 */
abstract class EquipmentModelBase
