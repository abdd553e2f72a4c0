/*
 * Merges the two model lists, deviceModels first, keeping only the first copy of any model that
 * DeviceModel equality finds repeated.
 */
package app.filtering.devicemodel

import com.wellatec.api.axiom.generated.v3.DeviceModel

internal class AllModelsCombiner(
    private val deviceModels: List<DeviceModel>,
    private val otherModels: List<DeviceModel>,
) {
    fun combine(): List<DeviceModel> {
        return (deviceModels + otherModels).distinct()
    }
}
