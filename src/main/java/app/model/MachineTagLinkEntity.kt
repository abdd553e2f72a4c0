package app.model

data class MachineTagLinkEntity(
        val machineId: String,
        val tagId: String)
