package app.imageloader.fetch

import coil.key.Keyer
import coil.request.Options
import model.equipment.EquipmentIconModel

internal class MemoryKeyer: Keyer<EquipmentIconModel> {
    /**
     * Requests whose model string or options hash differ get separate cache entries.
     */
    override fun key(data: EquipmentIconModel, options: Options): String? {
        // the key combines the icon model with the request options
        return "${data}${options.hashCode()}"
    }
}
