/*
 * Selection sheet for units of measure, whose factory sorts the units by label before packing them
 * into the arguments that the base sheet reads.
 */
package app.selection.ui

import android.content.Context
import android.os.Bundle
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure

class UnitOfMeasureSelectionSheet : SelectionBottomSheet<UnitOfMeasure>() {

    /**
     * Factory for creating the unit of measure selection sheet.
     */
    object UnitOfMeasureSheetFactory {
        /**
         * Creates the [UnitOfMeasureSelectionSheet]
         */
        fun newInstance(
            context: Context,
            requestBundle: Bundle?,
            items: List<UnitOfMeasure>,
            selectedIndex: Int
        ): UnitOfMeasureSelectionSheet {
            // selectedIndex refers to the unsorted list: a negative index selects nothing, and an
            // index at or past the end throws.
            val selectedUom: UnitOfMeasure? = if (selectedIndex >= DEFAULT_INDEX) items[selectedIndex] else null

            val sortedList = items.sortedWith(UnitOfMeasureLabelComparator<UnitOfMeasure>())
            // Finds the selection's sorted position by equality, or -1 when nothing is selected.
            // Example: kg, g, l with index 0 sort to g, kg, l, so 1 is stored.
            val sortedSelectedIndex = sortedList.indexOf(selectedUom)

            val args = Bundle()
            args.putBundle("request bundle", requestBundle)
            args.putString("title", context.getString(R.string.SELECT_UNIT))

            args.putParcelableArrayList("items", ArrayList(sortedList))
            args.putInt("selected index", sortedSelectedIndex)

            val fragment = UnitOfMeasureSelectionSheet()
            fragment.arguments = args
            return fragment
        }

        private const val DEFAULT_INDEX = 0

    }

    override fun getItemLabel(item: UnitOfMeasure): String {
        // Rows show humanReadableLabel, while the order follows label.
        return item.humanReadableLabel()
    }

    override fun getItems(): List<UnitOfMeasure>? {
        return arguments?.getParcelableArrayList("items")
    }
}
