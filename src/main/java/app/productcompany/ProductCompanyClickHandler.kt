package app.productcompany

import app.dispatch4.ItemActionListener
import app.model.ChemicalEntity
import app.model.CompanyEntity as ProductCompanyEntity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryDaldeRixFragment
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import com.wdullaer.materialdatetimepicker.time.d_2

class ProductCompanyClickHandler<T>(private val target: Any, private val kind: Int) :
    ItemActionListener<T>, d_2.b_2 {

    override fun onItemClicked(obj: T) {

        // Kind 0 expects a ProductCompanyListFragment target with ProductCompanyEntity items. Any
        // other kind casts to the tank mix fragment and ChemicalEntity, and a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as ProductCompanyListFragment
                val productCompanyEntity = obj as ProductCompanyEntity

                // The parent fragment must implement ProductCompanyListItemClickListener, or this
                // cast throws.
                val parentFragment = fragment.requireParentFragment() as ProductCompanyListItemClickListener
                parentFragment.onProductCompanyListItemClicked(productCompanyEntity)
            }
            else -> {
                val fragment = target as LorneTroCreationSummaryDaldeRixFragment
                val chemicalEntity = obj as ChemicalEntity

                // This toggles membership in the fragment's own set, mutated in place. A chemical
                // without a serverId is never added.
                val selectedIds: MutableSet<String> = fragment.selectedKeys
                val serverId = chemicalEntity.serverId
                if (selectedIds.contains(serverId)) {
                    selectedIds.remove(serverId)
                } else if (serverId != null) {
                    selectedIds.add(serverId)
                }
                fragment.adapter.selectedIds = selectedIds
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }

    override fun g(i: Int): Boolean {
        val timeObject = target as RadialPickerLayout
        val time = timeObject.q
        val toCheck = Timepoint(time.hour, time.minute, i)
        val dialog = timeObject.g as TimePickerDialog
        // Range check uses the finest resolution the dialog has enabled
        return !dialog.U.K0(
            toCheck,
            2,
            if (dialog.L) Timepoint.TYPE.SECOND else if (dialog.M) Timepoint.TYPE.MINUTE else Timepoint.TYPE.HOUR
        )
    }
}
