/*
 * Kinds of equipment the details screen handles, parsed by name from the fragment's type argument.
 */
package setuptab.equipment.details

enum class ConnectionType {
    MACHINE,
    CONNECTED_IMPLEMENT,
    IMPLEMENT,
    DISPLAY,
    TERMINAL
}
