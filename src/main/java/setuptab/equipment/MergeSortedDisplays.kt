package setuptab.equipment

import devices.SetupTabEquipmentDevicesUIModel as DeviceUiModel

/**
 * Combines two lists of devices and returns one list sorted by serial number.
 */
object MergeSortedDisplays {

    /**
     * sortedWith is stable, so equal serial numbers keep their input order, and duplicates stay.
     */
    fun merge(a: List<DeviceUiModel>, d: List<DeviceUiModel>):
            List<DeviceUiModel> = (a + d).sortedWith(DisplayOrderComparator())

    class DisplayOrderComparator : Comparator<DeviceUiModel> {
        override fun compare(o1: DeviceUiModel, o2: DeviceUiModel) =
            compareValues(o1.serialNumber, o2.serialNumber)
    }
}
