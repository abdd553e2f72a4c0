package app.clientsandfarms

import android.view.View
import androidx.lifecycle.viewModelScope
import app.filter2.FilterCategory
import app.filter2.FilterDialogFragment
import app.lornetro.ToggleArchivedFilterCoroutine
import com.google.android.material.chip.Chip
import com.wellatec.myoperations.filtering.FilterContext
import kotlinx.coroutines.launch
import setup.lornetro.LorneTroProductsFragment

/**
 * Click handler for the chips of the tank mix list. The archived chip toggles the archived filter
 * directly; any other chip opens the filter dialog at filterIndex.
 */
class ChipClickListener(
    private val chipView: View,
    private val archivedChip: Chip,
    private val owner: LorneTroProductsFragment,
    private val filterIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (chipView == archivedChip) {
            val viewModel = owner.lorneTroProductsViewModel
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default()) {
                ToggleArchivedFilterCoroutine(viewModel)()
            }
            return
        }
        // Categories are passed in the fixed order products, target crops, archived.
        FilterDialogFragment.create(
            arrayOf(
                FilterContext(FilterCategory.PRODUCTS, "setupProductTankMixes", "products", "archived"),
                FilterContext(FilterCategory.TARGET_CROPS, "setupProductTankMixes", "target_crops", "archived"),
                FilterContext(FilterCategory.ARCHIVED, "setupProductTankMixes", "archived")
            ),
            filterIndex
        ).show(owner.childFragmentManager, null)
    }
}
