/*
 * Gives ViewPager2 a new fragment for each position, in the order of the tabs list. createFragment
 * maps each TabType to a list screen and, for most types, passes the Bundle stored under that type
 * in additionalFragmentArgs as the fragment's arguments. Several types get a bare Fragment with no
 * content. The adapter keeps no references to the fragments it creates; FragmentStateAdapter owns
 * them.
 */
package app.dispatch4

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment
import com.wellatec.myoperations.generic_list.prescription.PrescriptionListFragment
import com.wellatec.myoperations.plan.PlanWorkListFragment
import app.callback.FlagListFragment
import app.chemical.LorneTroMultiProductListFragment
import app.chemical.LorneTroProductListFragment
import app.dalderix.DaldeRixFragment
import app.croplist.CropListFragment
import app.dispatch4.TabType.*
import app.flags.filter2.ImplementListFragment
import app.creatework.EmptyProductTypeListFragment
import app.orgselection.OrganizationSelectionFragment
import app.plan.send.PlanMachineListFragment
import app.productcompany.ProductCompanyListFragment
import productcreation.ProductFormListFragment
import app.lornetro.crop.CropListFragment as LorneTroCropListFragment
import unitselection.UnitSelectionFragment
import app.variety.list.VarietyListFragment
import fieldlist.FieldListFragment
import fieldlist2.FieldListFragment as FieldListFragmentB
import app.zallevio.ZalleVioListFragment
import operatorlist.OperatorListFragment
import productcreation.ProductTypeListFragment
import lorneTroCarrier.LorneTroCarrierFragment
import lornetro.list.LorneTroListFragment
import ui.click.VarietyListFragment as VarietyClickListFragment
import machinelist.MachineListFragment
import fieldlist.FieldListFragment2

/**
 * tabs sets both the item count and the order. additionalFragmentArgs may lack any key, in which
 * case the lookup gives null.
 */
class TabPagerAdapter(
    val tabs: List<TabType>,
    val additionalFragmentArgs: Map<TabType, Bundle?>,
    val context: Context?,
    fragment: Fragment,
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * position comes from the pager and indexes tabs directly. The when covers every TabType
     * constant and has no else, so adding a constant will not compile until it gets a branch here.
     */
    override fun createFragment(position: Int): Fragment {
        return when (tabs[position]) {
            FIELDS -> {
                val bundle = additionalFragmentArgs[FIELDS]
                // With no entry in the map, arguments is set to null.
                FieldListFragment().apply {
                    arguments = bundle
                }
            }

            FLAG_CATEGORIES -> ZalleVioListFragment()

            FLAGS -> {
                val bundle = additionalFragmentArgs[FLAGS]
                FlagListFragment().apply {
                    arguments = bundle
                }
            }

            // Both machine types build the same fragment but read arguments under their own key,
            // which is why the key is tabs[position] and not a fixed constant.
            MACHINES, MACHINE -> {
                val bundle = additionalFragmentArgs[tabs[position]]
                MachineListFragment().apply {
                    arguments = bundle
                }
            }

            SEND_TO_GEN4_MACHINES -> PlanMachineListFragment()
            // PLAN and PLAN_COMPLETED use the same factory and differ only in the bundle passed
            // in.
            PLAN -> PlanWorkListFragment.Factory.newInstance(additionalFragmentArgs[PLAN])
            // Gets a bare Fragment with no arguments, as do ANALYZE, NOTIFICATIONS, both
            // GLOBAL_TAGS types and both SETUP_TAB_LAND types. Any args entry for these types is
            // ignored.
            WORK_LIST -> Fragment()
            // VARIETIES and VARIETIES_SMALL_SET use different fragment classes, and only VARIETIES
            // gets arguments.
            VARIETIES -> {
                val bundle = additionalFragmentArgs[VARIETIES]
                VarietyClickListFragment().apply {
                    arguments = bundle
                }
            }

            VARIETIES_SMALL_SET -> VarietyListFragment()
            // FIELD_SELECTION and MANUAL_DOC_FIELDS each use their own field list class and,
            // unlike FIELDS, ignore additionalFragmentArgs.
            FIELD_SELECTION -> FieldListFragmentB()
            CHEMICALS -> {

                val bundle = additionalFragmentArgs[CHEMICALS]
                DaldeRixFragment().apply {
                    arguments = bundle
                }
            }

            TANK_MIXES -> {
                val bundle = additionalFragmentArgs[TANK_MIXES]
                LorneTroListFragment().apply {
                    arguments = bundle
                }
            }

            MANUAL_DOC_FIELDS -> FieldListFragment2()
            CROPS -> {

                val bundle = additionalFragmentArgs[CROPS]
                CropListFragment().apply {
                    arguments = bundle
                }
            }

            PRODUCT_COMPANIES -> {

                val bundle = additionalFragmentArgs[PRODUCT_COMPANIES]
                ProductCompanyListFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_PRODUCT_TYPE -> {

                val bundle = additionalFragmentArgs[SETUP_PRODUCT_TYPE]
                ProductTypeListFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_PRODUCT_FORM -> {
                val bundle = additionalFragmentArgs[SETUP_PRODUCT_FORM]
                ProductFormListFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_LORNETRO_PRODUCT -> {

                val bundle = additionalFragmentArgs[SETUP_LORNETRO_PRODUCT]
                LorneTroProductListFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_LORNETRO_PRODUCT_MULTISELECT -> {
                val bundle = additionalFragmentArgs[SETUP_LORNETRO_PRODUCT_MULTISELECT]
                LorneTroMultiProductListFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_LORNETRO_CROP -> {
                val bundle = additionalFragmentArgs[SETUP_LORNETRO_CROP]
                // This is an import alias for a crop list from a different package than the CROPS
                // branch's CropListFragment.
                LorneTroCropListFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_LORNETRO_CARRIER -> {
                val bundle = additionalFragmentArgs[SETUP_LORNETRO_CARRIER]
                LorneTroCarrierFragment().apply {
                    arguments = bundle
                }
            }

            SETUP_LORNETRO_RATES -> UnitSelectionFragment()
            IMPLEMENTS -> {
                val bundle = additionalFragmentArgs[IMPLEMENTS]
                ImplementListFragment().apply {
                    // Here and in OPERATOR, PRESCRIPTION and GUIDANCE_LINE, arguments are set only
                    // when a bundle exists, so with no bundle the new fragment keeps whatever
                    // arguments it already had. The unguarded branches overwrite them with null
                    // instead.
                    if (bundle != null) {
                        arguments = bundle
                    }
                }
            }

            OPERATOR -> {
                val bundle = additionalFragmentArgs[OPERATOR]
                OperatorListFragment().apply {
                    if (bundle != null) {
                        arguments = bundle
                    }
                }
            }

            ANALYZE -> Fragment()
            NOTIFICATIONS -> Fragment()
            ORGANIZATIONS -> OrganizationSelectionFragment()
            GLOBAL_TAGS_EQUIPMENT -> Fragment()
            GLOBAL_TAGS_FIELDS -> Fragment()
            PLAN_COMPLETED -> PlanWorkListFragment.Factory.newInstance(additionalFragmentArgs[PLAN_COMPLETED])
            PRESCRIPTION -> {
                val bundle = additionalFragmentArgs[PRESCRIPTION]
                PrescriptionListFragment().apply {
                    if (bundle != null) {
                        arguments = bundle
                    }
                }
            }

            PRODUCT_TYPE -> EmptyProductTypeListFragment()

            GUIDANCE_LINE -> {
                val bundle = additionalFragmentArgs[GUIDANCE_LINE]
                GuidanceLineListFragment().apply {
                    if (bundle != null) {
                        arguments = bundle
                    }
                }
            }

            SETUP_TAB_LAND_FIELDS,SETUP_TAB_LAND_CLIENTS_AND_FARMS -> Fragment()
        }
    }
}
