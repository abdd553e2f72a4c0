package app.fieldtags

/**
 * Base type of the rows in the global tags fields list.
 */
abstract class DisplayItem
