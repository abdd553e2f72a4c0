/*
 * Saves the selected tag ids under the keys the view model loads from, then syncs notification
 * preferences.
 */
package app.globaltags.equipment

class SaveSelectedEquipmentTagsLambda(private val vm: GlobalTagsEquipmentViewModel) {
    
    suspend operator fun invoke() {
        vm.filterRepository.updateFilters(
            organization = "appWide",
            type = "tagIdFilter",
            selectedFilters = vm.selectedTagIds.value.toList()
        )

        vm.notificationsRepository.syncUpNotificationPreferences()
    }
}
