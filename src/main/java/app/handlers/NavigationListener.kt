package app.handlers

/** Navigation that screens hand to the hosting activity (map tab, field, machine). */
interface NavigationListener {
    fun onMessage(machineServerId: String)

    fun onLinkOpened(fieldName: String?, fieldServerId: String)

    fun onDismissed()

    fun onResult(fieldName: String?, fieldServerId: String)

    fun onNavigate(operationId: String, fieldId: String?) {}

    fun onAllMachinesClicked() {}
}
