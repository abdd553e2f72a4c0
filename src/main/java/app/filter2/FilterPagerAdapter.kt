/*
 * Turns each filter context into the fragment for its category. It hands that fragment the
 * context's scope key, type key and, for some categories, archived type key through an arguments
 * bundle. FragmentStateAdapter calls createFragment lazily per page and may recreate fragments
 * from saved state, so everything a page needs travels in those arguments. Each category uses its
 * own literal key strings, which must match those the receiving fragment reads. The when has no
 * else branch, so a new category value will not compile until it gets a branch here.
 */
package app.filter2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.filter.crop.CropFilterFragment
import filtering.varietycrop.CropFilterFragment as VarietyCropFilterFragment
import filter.brand.BrandFilterFragment
import app.clientfilter.ClientFilterFragment
import app.filter.devicetype.DeviceTypeFilterFragment
import app.filter.implementtype.ImplementTypeFilterFragment
import app.filter.machinetype.MachineTypeFilterFragment
import app.filter.targetcrops.TargetCropFilterFragment
import app.filtering.devicemodel.DeviceModelFilterFragment
import app.filtering.products.ProductsFilterFragment
import app.binding.ImplementModelFilterFragment
import app.fertilizertypefilter.FertilizersTypeFilterFragment
import app.ui.click.ArchivedFilterFragment
import com.wellatec.myoperations.filtering.FilterContext
import fertilizerbrandfilter.FertilizersBrandFilterFragment
import fieldfilter.FieldFilterFragment
import filter.implementmake.ImplementMakeFragment
import filtering.farm.FarmFilterFragment
import app.filter.machinemake.MachineMakeFilterFragment
import app.filter.machinemodel.MachineModelFilterFragment
import app.filter.worktype.WorkTypeFilterFragment

/**
 * ViewPager adapter that creates one filter fragment for each filter context.
 */

class FilterPagerAdapter(
    parent: Fragment,
    private val filters: List<FilterContext>
) : FragmentStateAdapter(parent) {

    /**
     * Page count and order follow the filter list, so position n shows filters[n] and the dialog's
     * selected index addresses the same list.
     */
    override fun getItemCount(): Int = filters.size

    override fun createFragment(position: Int): Fragment {
        // context here is the FilterContext, not an Android Context.
        val context = filters[position]
        val filterCategory = context.type
        val scope = context.filterScopeKey
        val type = context.filterTypeKey
        // Only some branches pass this archived type key on; the rest receive just scope and type.
        val archivedType = context.filterArchivedTypeKey

        val fragment = when (filterCategory) {
            // The ARCHIVED page receives only scope and type, under keys beginning archived
            // filter.
            FilterCategory.ARCHIVED -> {
                ArchivedFilterFragment().apply {
                    arguments = bundleOf(
                        "archived filter scope bundle key" to scope,
                        "archived filter type bundle key" to type
                    )
                }
            }

            // Client, farm and field pages also receive the archived type key, so they get three
            // entries.
            FilterCategory.CLIENT -> {
                ClientFilterFragment().apply {
                    arguments = bundleOf(
                        "client filter scope bundle key" to scope,
                        "client filter type bundle key" to type,
                        "client filter archived type key" to archivedType
                    )
                }
            }

            // This CropFilterFragment comes from app.filter.crop and uses unprefixed keys; the one
            // aliased VarietyCropFilterFragment serves VARIETY_CROP instead.
            FilterCategory.CROP -> {
                CropFilterFragment().apply {
                    arguments = bundleOf(
                        "filter scope bundle key" to scope,
                        "filter type bundle key" to type
                    )
                }
            }

            // Device model and device type pages each take scope and type under keys naming their
            // category.
            FilterCategory.DEVICE_MODEL -> {
                DeviceModelFilterFragment().apply {
                    arguments = bundleOf(
                        "device model filter scope bundle key" to scope,
                        "device model filter type bundle key" to type
                    )
                }
            }

            FilterCategory.DEVICE_TYPE -> {
                DeviceTypeFilterFragment().apply {
                    arguments = bundleOf(
                        "device type filter scope bundle key" to scope,
                        "device type filter type bundle key" to type
                    )
                }
            }

            // Farm keys follow the client pattern: scope, type and archived type, each prefixed
            // farm filter.
            FilterCategory.FARM -> {
                FarmFilterFragment().apply {
                    arguments = bundleOf(
                        "farm filter scope bundle key" to scope,
                        "farm filter type bundle key" to type,
                        "farm filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.FIELD -> {
                FieldFilterFragment().apply {
                    arguments = bundleOf(
                        "field filter scope bundle key" to scope,
                        "field filter type bundle key" to type,
                        "field filter archived type key" to archivedType
                    )
                }
            }

            // Implement make, model and type pages take only scope and type, each with its own
            // prefix.
            FilterCategory.IMPLEMENT_MAKE -> {
                ImplementMakeFragment().apply {
                    arguments = bundleOf(
                        "implement make filter scope bundle key" to scope,
                        "implement make filter type bundle key" to type
                    )
                }
            }

            FilterCategory.IMPLEMENT_MODEL -> {
                ImplementModelFilterFragment().apply {
                    arguments = bundleOf(
                        "implement model filter scope bundle key" to scope,
                        "implement model filter type bundle key" to type
                    )
                }
            }

            FilterCategory.IMPLEMENT_TYPE -> {
                ImplementTypeFilterFragment().apply {
                    arguments = bundleOf(
                        "implement type filter scope bundle key" to scope,
                        "implement type filter type bundle key" to type
                    )
                }
            }

            // Machine make, model and type pages likewise receive only scope and type.
            FilterCategory.MACHINE_MAKE -> {
                MachineMakeFilterFragment().apply {
                    arguments = bundleOf(
                        "machine make filter scope bundle key" to scope,
                        "machine make filter type bundle key" to type
                    )
                }
            }

            FilterCategory.MACHINE_MODEL -> {
                MachineModelFilterFragment().apply {
                    arguments = bundleOf(
                        "machine model filter scope bundle key" to scope,
                        "machine model filter type bundle key" to type
                    )
                }
            }

            FilterCategory.MACHINE_TYPE -> {
                MachineTypeFilterFragment().apply {
                    arguments = bundleOf(
                        "machine type filter scope bundle key" to scope,
                        "machine type filter type bundle key" to type
                    )
                }
            }

            // Work type takes scope and type only, keyed work type filter.
            FilterCategory.WORK_TYPE -> {
                WorkTypeFilterFragment().apply {
                    arguments = bundleOf(
                        "work type filter scope bundle key" to scope,
                        "work type filter type bundle key" to type
                    )
                }
            }

            // Uses the aliased import, since two classes share the name CropFilterFragment; its
            // keys carry the crop filter prefix and include the archived type.
            FilterCategory.VARIETY_CROP -> {
                VarietyCropFilterFragment().apply {
                    arguments = bundleOf(
                        "crop filter scope bundle key" to scope,
                        "crop filter type bundle key" to type,
                        "crop filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.VARIETY_BRAND -> {
                // This BrandFilterFragment is the one imported from filter.brand, fed brand filter
                // keys plus the archived type.
                BrandFilterFragment().apply {
                    arguments = bundleOf(
                        "brand filter scope bundle key" to scope,
                        "brand filter type bundle key" to type,
                        "brand filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.CHEMICAL_TYPE -> {
                // Referenced by full package name, as no import covers it; the keys use the
                // chemical type prefix.
                evsania.filter.FilterTypeFragment().apply {
                    arguments = bundleOf(
                        "chemical type filter scope bundle key" to scope,
                        "chemical type filter type bundle key" to type,
                        "chemical type filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.CHEMICAL_BRAND -> {
                // The full package name keeps this chemical BrandFilterFragment apart from the
                // imported filter.brand class of the same name.
                app.chemicalbrand.BrandFilterFragment().apply {
                    arguments = bundleOf(
                        "chemical brand filter scope bundle key" to scope,
                        "chemical brand filter type bundle key" to type,
                        "chemical brand filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.GUIDANCE_TYPE -> {
                // Guidance type page takes scope, type and an archived key named guidance filter
                // archived type key.
                app.guidance.GuidanceTypeFilterFragment().apply {
                    arguments = bundleOf(
                        "guidance type filter scope bundle key" to scope,
                        "guidance type filter type bundle key" to type,
                        "guidance filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.PRODUCTS -> {
                // Products, target crops and both fertilizer pages all pass scope, type and
                // archived type under their own prefixes.
                ProductsFilterFragment().apply {
                    arguments = bundleOf(
                        "products filter scope bundle key" to scope,
                        "products filter type bundle key" to type,
                        "products filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.TARGET_CROPS -> {
                TargetCropFilterFragment().apply {
                    arguments = bundleOf(
                        "target crop filter scope bundle key" to scope,
                        "target crop filter type bundle key" to type,
                        "target crop filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.FERTILIZER_TYPE -> {
                FertilizersTypeFilterFragment().apply {
                    arguments = bundleOf(
                        "fertilizers type filter scope bundle key" to scope,
                        "fertilizers type filter type bundle key" to type,
                        "fertilizers type filter archived type key" to archivedType
                    )
                }
            }

            FilterCategory.FERTILIZER_BRAND -> {
                // Fertilizer brand keys use the plural fertilizers prefix, matching the fertilizer
                // type page.
                FertilizersBrandFilterFragment().apply {
                    arguments = bundleOf(
                        "fertilizers brand filter scope bundle key" to scope,
                        "fertilizers brand filter type bundle key" to type,
                        "fertilizers brand filter archived type key" to archivedType
                    )
                }
            }
        }

        // Each branch sets arguments before returning, so the fragment has them from creation and
        // keeps them across recreation.
        return fragment
    }
}
