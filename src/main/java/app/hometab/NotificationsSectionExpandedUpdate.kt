/*
 * Saves the notifications section's expanded state to the settings repository under its own fixed
 * key.
 */
package app.hometab

class NotificationsSectionExpandedUpdate(
  private val viewModel: HomeTabViewModel,
  private val expanded: Boolean
) {

  suspend operator fun invoke() {
    viewModel.settingsRepository.updateSetting(
      "HOME_TAB_SECTION_EXPANDED_NOTIFICATIONS",
      expanded
    )
  }
}
