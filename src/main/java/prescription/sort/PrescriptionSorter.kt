/*
 * Base sort options for prescriptions, with name as the secondary and tertiary order and the
 * tertiary level turned off.
 */
package prescription.sort

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.sort.NameComparator
import com.wellatec.myoperations.R
import mappers.Prescription

/**
 * Being sealed, its subclasses such as NameSorter must sit in this package.
 */
sealed class PrescriptionSorter(type: SorterType) : SortOptions<Prescription>(1, type) {
    override fun hasTertiary(): Boolean {
        return false
    }

    override fun secondaryComparator(): FieldComparator<Prescription> = NameComparator(1)

    override fun tertiaryComparator(): FieldComparator<Prescription> = NameComparator(1)


    /**
     * Each type carries its label resource.
     */
    enum class SorterType(override val stringRes: Int) : TabSpec {
        NAME(R.string.NAME);

        override fun requiresLocation(): Boolean = false
    }
}
