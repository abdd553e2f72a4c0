/*
 * Sorts prescriptions into two groups keyed by string resource ids. Items whose details have no
 * defaultUri go under the unassigned-files label, and all others go under the this-field label.
 * getElementNameAt turns a key back into its localized text, and the comparator is built from the
 * two keys with this-field first.
 */
package mappers

import android.content.Context
import app.dispatch4.IntIndexComparator
import app.lazylist.LayoutUtils
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.AbstractDecoder

/**
 * Class for providing the group values to show while showing the prescriptions grouped by.
 */
internal class PrescriptionGroupSource(private val context: Context) : AbstractDecoder<Prescription>() {

    override fun getElementNameAt(enumPos: Int): String {
        return context.getString(enumPos)
    }

    override fun getEnumIndex(item: Prescription): Int {
        return if (item.details?.defaultUri == null)
            R.string.IWP_UNASSIGNED_FILES
        else
            R.string.IWP_PRESCRIPTIONS_THIS_FIELD
    }

    override fun getImageLoader(): IntIndexComparator {
        val comparator = LayoutUtils.listOfElements(
                R.string.IWP_PRESCRIPTIONS_THIS_FIELD,
                R.string.IWP_UNASSIGNED_FILES
        )
        return IntIndexComparator(comparator)
    }

    override fun convertValue(item: Prescription): Prescription {
        return item
    }

    /**
     * Returns false for every item.
     */
    override fun isValueAcceptable(item: Prescription): Boolean {
        return false
    }
}
