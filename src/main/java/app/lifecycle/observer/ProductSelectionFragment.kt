/*
 * Shows a product picker whose list depends on the current work type, and feeds each pick into the
 * activity-scoped WorkPlanViewModel. When the view is created, initializeProductList sets up
 * observers and adds a child AssetListFragment for seeding, application or harvest. That child
 * list calls back into the three click handlers, which rebuild selectedVarieties or
 * selectedProducts and request rate selection. The handlers also drop an earlier choice held in
 * selectedWorkSeason or selectedWorkName when a different item is picked. All state lives in the
 * shared view model, so other fragments of the same activity see these lists.
 */
package app.lifecycle.observer

import app.plan.CropIdResolver
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dalderix.DaldeRixItemClickListener
import app.dispatch4.TabType
import app.handlers.MyOperationViewModelFactory
import app.model.ChemicalEntity
import app.model.LorneTroEntity as LorneTro
import app.model.LorneTroWithChemicals
import app.model.VarietyEntity
import app.plan.WorkPlanViewModel
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.generic_list.AssetListFragment
import kotlinx.coroutines.launch
import machine.status.WorkType
import lornetro.list.LorneTroListItemClickListener
import ui.click.VarietyClickListener

class ProductSelectionFragment : Fragment(), VarietyClickListener, DaldeRixItemClickListener,
    LorneTroListItemClickListener {

    /**
     * Scoped to the activity, so this fragment and its siblings share one WorkPlanViewModel built
     * by the factory from the application context.
     */
    private val viewModel by activityViewModels<WorkPlanViewModel>(
        factoryProducer = { MyOperationViewModelFactory(requireContext().applicationContext as Application) }
    )

    /**
     * Holds the serverId-derived name of the first selected variety, kept current by the observer
     * chain in initializeProductList and passed to the seeding list as
     * "initiallySelectedVarietyKey".
     */
    var initiallySelectedVarietyId: String? = null

    /**
     * A null item, or a null work type or name, returns without changing anything.
     */
    override fun onVarietyListItemClicked(item: VarietyEntity?) {
        val variety = item ?: return
        val selectedType = viewModel.workTypeLiveData.value

        selectedType?.name?.let { productId ->

            if (productId == "HARVEST") {
                parentFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                val name = variety.serverId
                name?.let {
                    with(viewModel) {
                        val varieties = ArrayList<ChemicalProductDraft>()

                        // If selectedVarieties has no value yet, no list is written, but cropName
                        // is still set below.
                        selectedVarieties.value?.let { buffer ->
                            val product = buffer.firstOrNull { it.name == name }

                            // An existing draft with the same name is updated in place rather than
                            // replaced, so references held elsewhere see the new fields.
                            if (product != null) {
                                product.description = variety.name
                                product.name = variety.serverId
                                product.manufacturer = variety.id
                                product.category = "VARIETY"
                                product.varietyModel = Variety().apply {
                                    setId(variety.serverId)
                                    setName(variety.name)
                                    setCompanyName(variety.companyName)
                                    setArchived(variety.archived)
                                    setReferenceId(variety.referenceId)
                                    setCropName(variety.cropName)
                                }

                                // These three steps move the updated draft to the end, e.g. [A, B,
                                // C] with B clicked becomes [A, C, B].
                                varieties.addAll(buffer)
                                varieties.remove(product)
                                varieties.add(product)
                            } else {
                                val f = ChemicalProductDraft()

                                f.description = variety.name
                                f.name = variety.serverId
                                f.manufacturer = variety.id
                                f.category = "VARIETY"
                                f.varietyModel = Variety().apply {
                                    setId(variety.serverId)
                                    setName(variety.name)
                                    setCompanyName(variety.companyName)
                                    setArchived(variety.archived)
                                    setReferenceId(variety.referenceId)
                                    setCropName(variety.cropName)
                                }

                                // Harvest keeps only the newly picked variety
                                varieties.add(f)
                            }

                            // A new ArrayList is assigned instead of mutating the old one, so the
                            // selectedVarieties observer sees a fresh list and rebuilds its chain.
                            selectedVarieties.value = varieties
                        }

                        cropName.value = variety.cropName
                    }

                    // Harvest stores the (serverId, work type name, VARIETY) triple directly
                    // instead of calling selectProductRates, then hides the summary.
                    viewModel.productRateSelection = Triple(
                        it,
                        productId,
                        ChemicalProductDraft.ProductType.VARIETY
                    )
                    viewModel.setSummaryVisible(false)
                }
            } else {
                // For other work types, earlier varieties are kept and the new one is appended or
                // moved to the end.
                val name = variety.serverId
                name?.let {
                    with(viewModel) {
                        val varieties = ArrayList<ChemicalProductDraft>()

                        selectedVarieties.value?.let { buffer ->
                            val product = buffer.firstOrNull { it.name == name }

                            if (product != null) {
                                product.description = variety.name
                                product.name = variety.serverId
                                // Here the variety id goes into uuid, which the first-entry chain
                                // in initializeProductList keys on.
                                product.uuid = variety.id
                                product.category = "VARIETY"
                                product.varietyModel = Variety().apply {
                                    setId(variety.serverId)
                                    setName(variety.name)
                                    setCompanyName(variety.companyName)
                                    setArchived(variety.archived)
                                    setReferenceId(variety.referenceId)
                                    setCropName(variety.cropName)
                                }

                                varieties.addAll(buffer)
                                varieties.remove(product)
                                varieties.add(product)
                            } else {
                                val f = ChemicalProductDraft()

                                f.description = variety.name
                                f.name = variety.serverId
                                f.uuid = variety.id
                                f.category = "VARIETY"
                                f.varietyModel = Variety().apply {
                                    setId(variety.serverId)
                                    setName(variety.name)
                                    setCompanyName(variety.companyName)
                                    setArchived(variety.archived)
                                    setReferenceId(variety.referenceId)
                                    setCropName(variety.cropName)
                                }

                                varieties.addAll(buffer)
                                varieties.add(f)
                            }

                            selectedVarieties.value = varieties
                        }

                        cropName.value = variety.cropName

                        // This local shadows the view model's cropName LiveData inside the with
                        // block and captures the plain string before the coroutine starts.
                        val cropName = variety.cropName
                        // Runs on the IO dispatcher in the view model's scope, so it outlives this
                        // fragment's view, and a null crop name is passed as an empty string.
                        viewModelScope.launch(dispatcherProvider.io()) {
                            CropIdResolver(viewModel, cropName.orEmpty(), null)(this)

                        }
                    }
                    viewModel.selectProductRates(
                        Triple(
                            it,
                            productId,
                            ChemicalProductDraft.ProductType.VARIETY
                        )
                    )
                }

                // An empty selectedWorkSeason means nothing earlier is held. Otherwise a different
                // id, e.g. "v1" stored and "v2" clicked, removes v1's product and fields and
                // clears the slot. This also runs when serverId is null, because the stored id
                // then never matches.
                if (viewModel.selectedWorkSeason.isNotEmpty() && viewModel.selectedWorkSeason != variety.serverId) {
                    viewModel.removeProduct(viewModel.selectedWorkSeason)
                    viewModel.removeFieldsForProduct(viewModel.selectedWorkSeason)
                    viewModel.selectedWorkSeason = ""
                }
            }

        }
    }

    /**
     * addChemical records the chemical under its serverId. Rates are then requested with the work
     * type name, or "" when none is set.
     */
    override fun onDaldeRixItemClicked(chemical: ChemicalEntity) {
        val name = chemical.serverId
        name?.let {
            viewModel.addChemical(chemical, it)
            viewModel.selectProductRates(
                Triple(
                    it,
                    viewModel.workTypeLiveData.value?.name ?: "",
                    ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO
                )
            )
        }

        // Same replacement rule as for varieties, but only the product is removed, not its fields.
        if (viewModel.selectedWorkName.isNotEmpty() && viewModel.selectedWorkName != chemical.serverId) {
            viewModel.removeProduct(viewModel.selectedWorkName)
            viewModel.selectedWorkName = ""
        }
    }

    /**
     * A tank mix with a null orgUniqueId is not added and no rates are requested, though the
     * replacement check below still runs.
     */
    override fun onLorneTroListItemClicked(lorneTro: LorneTroWithChemicals) {
        val mix: LorneTro = lorneTro.lorneTro

        mix.orgUniqueId?.let { id ->

            with(viewModel) {
                val products = ArrayList<ChemicalProductDraft>()
                // selectedProducts is both read and reassigned through this reference, so the new
                // list replaces the old value in one step.
                val currentProducts = this.selectedProducts

                currentProducts.value?.let { buffer ->
                    val product = buffer.firstOrNull { it.name == id }

                    if (product != null) {
                        product.description = mix.name
                        product.name = mix.orgUniqueId
                        product.manufacturer = mix.uuid
                        product.category = "TANK_MIX"

                        // An empty classification falls back to LIQUID. Any other string must
                        // match an enum constant exactly, or valueOf throws
                        // IllegalArgumentException.
                        product.classification =
                            if (mix.materialClassification.isEmpty()) ChemicalMaterialClassification.LIQUID
                            else ChemicalMaterialClassification.valueOf(mix.materialClassification)

                        product.v3Model = mix.solutionRate

                        // Existing drafts keep their order, and the updated one moves to the end,
                        // as with varieties.
                        products.addAll(buffer)
                        products.remove(product)
                        products.add(product)

                    } else {
                        val f = ChemicalProductDraft()

                        f.description = mix.name
                        f.name = mix.orgUniqueId
                        f.manufacturer = mix.uuid
                        f.category = "TANK_MIX"

                        f.classification =
                            if (mix.materialClassification.isEmpty()) ChemicalMaterialClassification.LIQUID
                            else ChemicalMaterialClassification.valueOf(mix.materialClassification)

                        f.v3Model = mix.solutionRate

                        products.addAll(buffer)
                        products.add(f)
                    }

                    currentProducts.value = products
                }
            }

            viewModel.selectProductRates(
                Triple(
                    id,
                    viewModel.workTypeLiveData.value?.name ?: "",
                    ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO
                )
            )
        }

        // Compares against orgUniqueId, so a null id with a non-empty selectedWorkName still
        // removes the earlier product.
        if (viewModel.selectedWorkName.isNotEmpty() && viewModel.selectedWorkName != mix.orgUniqueId) {
            viewModel.removeProduct(viewModel.selectedWorkName)
            viewModel.selectedWorkName = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.product_selection_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeProductList()
    }

    private fun initializeProductList() {
        // A change in fields refreshes product names both for the summary and for the list.
        viewModel.fieldsChanged.observe(viewLifecycleOwner) {
            viewModel.refreshProductNames()
            viewModel.refreshProductNamesForList()
        }

        // Holds the current derived chain so the next non-empty emission can detach its observer
        // first, keeping at most one chain observed.
        var varietyChain: LiveData<String?>? = null
        // An empty list leaves the previous chain and initiallySelectedVarietyId as they were.
        viewModel.selectedVarieties.observe(viewLifecycleOwner) { varietyList ->
            if (varietyList.isNotEmpty()) {
                varietyChain?.removeObservers(viewLifecycleOwner)
                // The chain keys on the first entry's uuid, so reordering still finds it. If uuid
                // "u1" has name "s1", the field becomes "s1", and it becomes null once u1 leaves
                // the list.
                val varietyId = varietyList[0].uuid
                viewModel.selectedVarieties
                    .map { varieties -> varieties.firstOrNull { it.uuid == varietyId } }
                    .map { product -> product?.name }
                    .also { varietyChain = it }
                    .observe(viewLifecycleOwner) {
                        initiallySelectedVarietyId = it
                    }
            }
        }

        // Observers registered above deliver only once the view lifecycle is started, so the
        // bundles built here read the field and LiveData values as they stand at this moment.
        viewModel.let { viewModel ->
            val fragment = when (viewModel.selectedWorkType.workType) {
                WorkType.SEEDING -> {
                    val bundle = Bundle().apply {
                        putString(
                            "cropNameKey",
                            viewModel.cropName.value
                        )
                        putString("initiallySelectedVarietyKey", initiallySelectedVarietyId)

                        // A missing list counts as 0.
                        val numberOfSelectedVarieties: Int =
                            viewModel.selectedVarieties.value?.size ?: 0

                        // With selectedWorkType enabled and exactly one variety, 0 is passed.
                        // Otherwise the count is passed, e.g. enabled with 2 gives 2, and disabled
                        // with 1 gives 1.
                        putInt(
                            "numberOfSelectedVarieties",
                            if (viewModel.selectedWorkType.enabled && numberOfSelectedVarieties == 1)
                                0
                            else
                                numberOfSelectedVarieties
                        )
                    }

                    AssetListFragment.newInstance(
                        assetListTypes = listOf(TabType.VARIETIES),
                        additionalFragmentArgs = mapOf(TabType.VARIETIES to bundle)
                    )
                }
                WorkType.APPLICATION -> {
                    val bundle = Bundle().apply {
                        // Carries the names of the products already picked. A null product list
                        // puts a null extra.
                        putStringArrayList(
                            "SELECTED_PRODUCT_ID",
                            viewModel.selectedProducts.value?.map { it.name } as ArrayList<String?>?
                        )
                    }

                    // Both tabs get the same bundle instance, and the chemicals tab opens first.
                    AssetListFragment.newInstance(
                        assetListTypes = listOf(TabType.CHEMICALS, TabType.TANK_MIXES),
                        initialSelectedTabType = "CHEMICALS",
                        additionalFragmentArgs = mapOf(
                            TabType.CHEMICALS to bundle,
                            TabType.TANK_MIXES to bundle
                        )
                    )
                }

                // Harvest passes only the crop name, with no preselected variety or count.
                WorkType.HARVEST -> {
                    val bundle = Bundle().apply {
                        putString(
                            "cropNameKey",
                            viewModel.cropName.value
                        )
                    }
                    AssetListFragment.newInstance(
                        assetListTypes = listOf(TabType.VARIETIES),
                        additionalFragmentArgs = mapOf(TabType.VARIETIES to bundle)
                    )
                }

                else -> {
                    null
                }
            }

            // The list is added under AssetListFragment.TAG in the product_list container of this
            // fragment's own child manager.
            fragment?.let {
                childFragmentManager.commit {
                    add(R.id.product_list, it, AssetListFragment.TAG)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
