package addequipment

/** Receives the web app's events that JsBridge decodes. */
interface JsEventHandler {
    fun onClose()
    fun onEquipmentAdded(id: String)
}
