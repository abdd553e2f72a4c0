/*
 * Four display modes for fields and equipment; GlobalFiltersState defaults to HIDDEN.
 */
package app.hometab

enum class DisplayState {
    FIELDS_AND_EQUIPMENT,
    ALL_FIELDS_AND_EQUIPMENT,
    FIELDS_AND_ALL_EQUIPMENT,
    HIDDEN
}
