/*
 * A searchable, non-sortable, read-only list of product companies built on GenericListFragment2.
 * It uses ProductCompanyListAdapter and a kind-0 ProductCompanyClickHandler, so a tap is passed up
 * to the parent fragment. It takes an activity-scoped ProductCompanyListViewModel, optionally
 * preselecting a company named in the arguments. A refresh indicator is turned on when the view is
 * created and turned off once the view model's hasItems reports true.
 */
package app.productcompany

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.model.CompanyEntity as ProductCompanyEntity
import com.wellatec.api.axiom.generated.v3.ProductCompany
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import product.companysort.CompanyListSortPreference
import product.companysort.CompanySortType

open class ProductCompanyListFragment : GenericListFragment2<ProductCompanyEntity>() {
    /**
     * Reused as the template for the preselected company; only its companyName is set.
     */
    private val productCompany = ProductCompany()
    override fun createAdapter(): GenericListAdapter<ProductCompanyEntity> {
        return ProductCompanyListAdapter(createSelectionHandler())
    }

    final override fun isEditable(): Boolean {
        return false
    }

    override fun createSelectionHandler(): ItemActionListener<ProductCompanyEntity> {
        // Kind 0 selects the product company branch of the handler, which requires this fragment's
        // parent to implement ProductCompanyListItemClickListener.
        return ProductCompanyClickHandler(this, 0)
    }

    final override fun isSearchEnabled(): Boolean {
        return true
    }

    final override fun getEmptyStateIconRes(): Int {
        return R.drawable.icon_product_delivery_order_avg
    }

    final override fun getEmptyTextRes(): Int {
        return R.string.NO_BRANDS_AVAILABLE
    }

    final override fun isSortEnabled(): Boolean {
        return false
    }

    final override fun getSearchEmptyTextRes(): Int {
        return R.string.no_results_found
    }

    /**
     * Opens InlineCreationActivity to create a product, passing the current search text as the
     * name. The result comes back under request code 5601.
     */
    final override fun onAfterDataLoaded() {
        val intent = Intent(requireContext(), InlineCreationActivity::class.java)
        intent.putExtra("bundleKeyName", listViewModel.getSearchText())
        intent.putExtra("bundleKeyProductType", InlineCreationType.PRODUCT.ordinal)
        startActivityForResult(intent, 5601)
    }

    /**
     * Missing arguments and a missing key both give false.
     */
    override fun hasAddButton(): Boolean {
        val arguments = arguments
        var hasAddButtonOnPage = false
        if (arguments != null) {
            hasAddButtonOnPage = arguments.getBoolean("ADD_BUTTON_AVAILABLE")
        }
        return hasAddButtonOnPage
    }

    final override fun getAddCellTypeRes(): Int {
        return R.string.BRAND
    }

    final override fun initViewModels() {
        sortViewModel.setController(CompanyListSortPreference())
        sortViewModel.options = CompanySortType.values()
    }

    final override fun createViewModel(): ListViewModel<ProductCompanyEntity> {
        val application = requireContext().applicationContext as MyOperationApplication
        val factory: MyOperationViewModelFactory = MyOperationViewModelFactory(application)
        // Scoped to the activity, so fragments in the same activity get the same view model
        // instance, and setupSources is called on it again each time this runs.
        val provider = ViewModelProvider(requireActivity(), factory)
        val companyKey: String? = arguments?.getString("initiallySelectedCompanyKey")
        if (companyKey != null) {
            // The selection is published before setupSources, and the entity carries the argument
            // key as its company name.
            productCompany.companyName = companyKey
            val companyEntity = ProductCompanyEntity(productCompany)
            val productCompanyListViewModel = provider[ProductCompanyListViewModel::class.java]
            productCompanyListViewModel.selectedCompany.value = companyEntity
            productCompanyListViewModel.setupSources()
            return productCompanyListViewModel
        } else {
            val productCompanyListViewModel = provider[ProductCompanyListViewModel::class.java]
            productCompanyListViewModel.setupSources()
            return productCompanyListViewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = listViewModel as? ProductCompanyListViewModel
        // Each new selection turns the refresh indicator back on; the selected value itself is
        // ignored.
        model?.selectedCompany?.observe(viewLifecycleOwner) { productCompanyEntity ->
            setRefreshing(true)
        }
        setRefreshing(true)

        (listViewModel as ProductCompanyListViewModel).hasItems.observe(viewLifecycleOwner) {
            // Only true clears the indicator; false or null leaves it showing.
            if (it) {
                setRefreshing(false)
            }
        }
    }
}
