/*
 * Routes a list item click by the kind given at construction. Kind 0 treats the target as a
 * ProductCompanyListFragment and hands the company to that fragment's parent. Any other kind
 * treats the target as a LorneTroCreationSummaryDaldeRixFragment and toggles the chemical's
 * serverId in its selection set. Target and item are cast unchecked, so a kind that doesn't match
 * them throws ClassCastException.
 */
package app.productcompany

import app.dispatch4.ItemActionListener
import app.model.ChemicalEntity
import app.model.CompanyEntity as ProductCompanyEntity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryDaldeRixFragment

class ProductCompanyClickHandler<T>(private val target: Any, private val kind: Int) :
    ItemActionListener<T> {

    override fun onItemClick(obj: T) {

        when (kind) {
            0 -> {
                val fragment = target as ProductCompanyListFragment
                val productCompanyEntity = obj as ProductCompanyEntity

                // requireParentFragment throws when there is no parent, and the cast requires the
                // parent to implement ProductCompanyListItemClickListener.
                val parentFragment = fragment.requireParentFragment() as ProductCompanyListItemClickListener
                parentFragment.onProductCompanyListItemClicked(productCompanyEntity)
            }
            else -> {
                val fragment = target as LorneTroCreationSummaryDaldeRixFragment
                val chemicalEntity = obj as ChemicalEntity

                val selectedIds: MutableSet<String> = fragment.selectedKeys
                val serverId = chemicalEntity.serverId
                // Removal is tried first, and a null serverId is never added.
                if (selectedIds.contains(serverId)) {
                    selectedIds.remove(serverId)
                } else if (serverId != null) {
                    selectedIds.add(serverId)
                }
                fragment.chemicalAdapter.selectedIds = selectedIds
                // Every row is redrawn, because the toggled row's position isn't known here.
                fragment.chemicalAdapter.notifyDataSetChanged()
            }
        }
    }
}
