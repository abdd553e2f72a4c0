/*
 * Turns the four counts given at construction into one UI card per setup tab type, in the enum's
 * declaration order. Each card gets a localized title, description and count text, and the team
 * card can be left out.
 */
package app.setup.tab

class CardListBuilder(
    private val viewModel: SetupTabViewModel,
    private val equipmentCount: Int,
    private val landCount: Int,
    private val productsCount: Int,
    private val teamCount: Int,
    private val showTeam: Boolean
) {

    fun build(): List<SetupTabUIModel> {
        val cards = ArrayList<SetupTabUIModel>()

        // The when below is used as a value and has no else branch, so any new SetupTabType
        // constant needs its own count branch or this file stops compiling.
        SetupTabType.values().forEach { type ->

            val count = when (type) {
                SetupTabType.EQUIPMENT -> equipmentCount
                SetupTabType.LAND -> landCount
                SetupTabType.PRODUCTS -> productsCount
                SetupTabType.TEAM -> teamCount
            }.toString()

            // Replaces the literal {0} in the type's count string with the number, e.g. landCount
            // 12 turns a string such as "{0} fields" into "12 fields".
            val countText = viewModel.application.getString(type.count)
                .replace("{0}", count)

            // The team card is only added when showTeam is set
            if (type == SetupTabType.TEAM && showTeam || type != SetupTabType.TEAM) {
                cards.add(
                    SetupTabUIModel(
                        icon = type.icon,
                        title = viewModel.application.getString(type.title),
                        count = countText,
                        description = viewModel.application.getString(type.description),
                        type = type
                    )
                )
            }
        }

        // Returns a read-only copy so callers cannot add to the working list.
        return cards.toList()
    }
}
