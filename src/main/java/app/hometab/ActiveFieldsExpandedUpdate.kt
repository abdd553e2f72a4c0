/*
 * Stores the expanded state of the home tab fields section in the settings repository.
 */
package app.hometab

class ActiveFieldsExpandedUpdate(
  private val viewModel: HomeTabViewModel,
  private val expanded: Boolean
) {
  suspend operator fun invoke() {
    viewModel.settingsRepository.updateSetting(
      "HOME_TAB_SECTION_EXPANDED_FIELDS",
      expanded
    )
  }
}
