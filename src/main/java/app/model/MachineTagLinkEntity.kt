/*
 * Links one machine id to one tag id.
 */
package app.model

data class MachineTagLinkEntity(
        @JvmField val machineId: String,
        @JvmField val tagId: String)
