/*
 * Names the machine detail tabs; the adapter maps each to one fragment.
 */
package app.machine.monitor

enum class MachineTab {
    ALERTS,
    RIGHT_NOW,
    SETUP,
    TODAY,
    WORK
}
