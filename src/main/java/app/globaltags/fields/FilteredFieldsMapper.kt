package app.globaltags.fields

import app.fieldtags.DisplayItem
import app.fieldtags.GlobalTagsFieldsFooterModel
import app.fieldtags.GlobalTagsFieldsModel

class FilteredFieldsMapper(val fields: List<GlobalTagsFieldsModel>, val filterText: String, val viewModel: GlobalTagsFieldsViewModel) {
    fun map(): List<DisplayItem> {
        // Section filters are applied first, then the text search runs on what remains.
        val filter1 = viewModel.fieldsSection.filterItems(fields)
        val filter = viewModel.selectedSection.filterItems(filter1) as List<GlobalTagsFieldsModel>
        var filterList = filter
        if (!filterText.isBlank()) {
            // A field passes if its client, farm or field name contains the filter text,
            // ignoring case; null names never match.
            filterList = filterList.filter {
                listOf(
                    it.clientName,
                    it.farmName,
                    it.fieldName
                ).any { s -> s != null && s.uppercase().contains(filterText.uppercase(), false) }
            }
        }
        filterList = filterList.sortedWith(FilteredFieldComparator)
        // Counts fields removed by all filters, e.g. 10 fields with 7 left gives 3.
        val hiddenCount =
            fields.size - filterList.size

        // A footer with the number of hidden fields is appended while any filter is active
        return if (filterText.isBlank() &&
            viewModel.fieldsSection.genericListFilter
                .toFilterStrings().isEmpty() && (viewModel.selectedSection.genericListFilter
                .toFilterStrings().isEmpty() || hiddenCount <= 0)
        )
            // With no search text and no fields-section filter, an active selected-section filter
            // adds the footer only if it hides something.
            filterList
        else filterList + listOf(
            GlobalTagsFieldsFooterModel(
                hiddenCount.toString()
            )
        )
    }

    private object FilteredFieldComparator : Comparator<GlobalTagsFieldsModel> {
        override fun compare(a: GlobalTagsFieldsModel, b: GlobalTagsFieldsModel): Int {
            return compareValues(a.fieldName, b.fieldName)
        }
    }
}
