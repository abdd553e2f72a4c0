/*
 * Turns a flat list of equipment tags and a search query into the rows of a sectioned list. invoke
 * first filters by the query, then splits the tags by favorite flag and tag type, and sorts the
 * user and org groups by name. It puts a localized title divider before each non-empty group,
 * using the view model's application for the strings. Finally it counts the tag rows against the
 * unfiltered input and may add a footer. It keeps no state between calls.
 */
package app.globaltags.equipment

import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType
import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentFooterModel
import globaltags.GlobalTagsEquipmentModel
import globaltags.GlobalTagsEquipmentTitleDividerModel
import org.apache.commons.text.WordUtils
import java.util.Locale

class FilteredTagsLambda(private val viewModel: GlobalTagsEquipmentViewModel) {

    /**
     * Orders by tagName with compareValues, which uses String's case-sensitive order, so "Zeta"
     * sorts before "alpha".
     */
    class UserTagNameComparator : Comparator<GlobalTagsEquipmentModel> {
        override fun compare(p0: GlobalTagsEquipmentModel, p1: GlobalTagsEquipmentModel): Int {
            return compareValues(p0.tagName, p1.tagName)
        }
    }

    class OrgTagNameComparator : Comparator<GlobalTagsEquipmentModel> {
        override fun compare(p0: GlobalTagsEquipmentModel, p1: GlobalTagsEquipmentModel): Int {
            return compareValues(p0.tagName, p1.tagName)
        }
    }

    suspend operator fun invoke(
        unfilteredList: List<GlobalTagsEquipmentModel>,
        query: String
    ): List<EquipmentModelBase> {
        // A blank query keeps every tag. Otherwise a tag stays if its name contains the query,
        // ignoring case, or if the name or non-null vin of any of its equipment does. For example,
        // query "x7" keeps a tag whose equipment has vin "AX71". A tag with no equipment can match
        // only by its own name.
        val filtered: List<GlobalTagsEquipmentModel> =
            if (query.isBlank()) unfilteredList
            else query.uppercase(Locale.ROOT).let { normalizedQuery ->
                unfilteredList.filter { model ->
                    model.tagName.contains(normalizedQuery, ignoreCase = true)
                    || model.equipment.any {
                        it.name.contains(normalizedQuery, ignoreCase = true)
                        || if (it.vin == null) false
                        else it.vin!!.contains(normalizedQuery, ignoreCase = true)
                    }
                }
            }

        // Non-favorites are split by tagType. A non-favorite whose tagType is neither USER nor ORG
        // appears in no section.
        val userTags = filtered.filter {
                    !(it).isFavorite && (it).tagType == TagType.USER
                }
                .sortedWith(UserTagNameComparator())

        val orgTags = filtered.filter {
                    !(it).isFavorite && (it).tagType == TagType.ORG
                }
                .sortedWith(OrgTagNameComparator())

        // Favorites of any tag type are kept in input order, unsorted. They never also appear in
        // the user or org sections.
        val favorites = filtered
                .filter { it.isFavorite }

        // A section gets its divider only when it has tags, so an empty section adds no row.
        // capitalizeFully turns a title such as "your TAGS" into "Your Tags".
        val userTagsWithTitle: List<EquipmentModelBase> =
            if (userTags.isNotEmpty()) {
                val title = WordUtils.capitalizeFully(
                    viewModel.application.getString(R.string.JDLINK_TAG_YOUR_TAGS)
                )
                listOf(GlobalTagsEquipmentTitleDividerModel(title)) + userTags
            } else userTags

        val orgTagsWithTitle: List<EquipmentModelBase> =
            if (orgTags.isNotEmpty()) {
                val title = WordUtils.capitalizeFully(
                    viewModel.application.getString(R.string.JDLINK_TAG_ORGANIZATION_TAGS)
                )
                listOf(GlobalTagsEquipmentTitleDividerModel(title)) + orgTags
            } else orgTags

        val favoritesWithTitle: List<EquipmentModelBase> =
            if (favorites.isNotEmpty()) {
                val title = WordUtils.capitalizeFully(
                    viewModel.application.getString(R.string.FAVORITES)
                )
                listOf(GlobalTagsEquipmentTitleDividerModel(title)) + favorites
            } else favorites

        // Sections always come in this order: user tags, org tags, favorites.
        val sortedList = userTagsWithTitle + orgTagsWithTitle + favoritesWithTitle

        val totalTagCount = unfilteredList.size
        // Counts only tag rows and skips dividers. With 10 input tags and 3 shown, the footer
        // reads "7". Tags dropped for their tag type count as hidden too.
        val searchTagCount = sortedList.count { it is GlobalTagsEquipmentModel }

        // While searching, a footer tells how many tags the search hid
        val finalList: List<EquipmentModelBase> =
            if (query.isBlank()
                || totalTagCount - searchTagCount <= 0
            ) sortedList
            else sortedList + GlobalTagsEquipmentFooterModel(
                (totalTagCount - searchTagCount).toString()
            )

        return finalList
    }
}
