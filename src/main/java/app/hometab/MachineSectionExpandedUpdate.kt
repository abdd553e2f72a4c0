/*
 * Writes the machines section's expanded flag to settings and returns whatever updateSetting
 * returns.
 */
package app.hometab

class MachineSectionExpandedUpdate(
  private val viewModel: HomeTabViewModel,
  private val expanded: Boolean
) {
  suspend operator fun invoke() =
    viewModel.settingsRepository.updateSetting(
      "HOME_TAB_SECTION_EXPANDED_MACHINES",
      expanded
    )
}
