/*
 * Routes click events from many screens through one listener type: each instance pairs a target
 * object with an integer kind, and onClick casts the target to the class that kind expects and
 * runs that screen's action. The kind and target must be chosen together when the listener is
 * created, because a mismatch only fails with a ClassCastException at click time. Kinds 0 to 15
 * are named branches, and any other kind treats the target as a Runnable. The private extensions
 * at the end give the organization screen's members the names the kind 11 branch uses.
 */
package app.handlers

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.variety.InlineCreationNameEntryFragmentArgs
import java.lang.Runnable as ClickAction
import app.belroza.FieldViewHolder
import app.fielddetails2.FieldDetailsFragment2
import app.homemenu.HomeMenuDialogFragment
import app.hometab.HomeTabFragment
import app.listener.AddPlannedWorkFieldGuidanceFragment
import app.tankmixcreation.LorneTroRateCheck
import app.tankmixcreation.LorneTroValueObserver
import app.ui.machines.SupportSubMenuFragment
import app.variety.ActionNameEntryToProductCreationTypeListFragment
import app.variety.ActionNameEntryToLorneTroCreationDaldeRixFragment
import app.variety.ActionNameEntryToVarietyCreationCropListFragment
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.TermsAndConditionsActivity
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.inline_creation.InlineCreationNameEntryFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity
import com.wellatec.myoperations.utility.LastSelectedOrgs
import fieldlist.LiveDataObserver
import fieldworklist.ObserverForwarder
import setup.equipment.MachinesFragment
import setuptab.landfields.SelectFarmFragment

/**
 * The object whose action runs on click; its runtime class must be the one the branch for kind
 * casts to.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * Only kind 8 uses the clicked view, passing it on to the fragment's back-navigation handler.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as TermsAndConditionsActivity).finish()
            1 -> (target as FieldViewHolder).checkBox.toggle()
            2 -> {
                // The home menu listener hears about the settings choice before the dialog is
                // dismissed.
                val dialog = target as HomeMenuDialogFragment
                dialog.homeMenuListener.onSettingsSelected()
                dialog.dismiss()
            }
            3 -> (target as SupportSubMenuFragment).menuListener.openDataPrivacy()
            4 -> {
                // A fragment that is no longer attached has no activity, and the click is then
                // ignored.
                val activity = (target as HomeTabFragment).activity
                if (activity != null) {
                    (activity as MainActivity).onGlobalFiltersSelected()
                }
            }
            // With no mapped name the click does nothing. Otherwise the type argument picks the
            // next screen: VARIETY goes to the crop list, PRODUCT goes to the product type list
            // with the flow type and the from-setup flag, and every other type goes to the
            // LorneTro creation DaldeRix screen with the name.
            5 -> {
                val fragment = target as InlineCreationNameEntryFragment
                val name = fragment.viewModel.mappedName.value
                if (name != null) {
                    val args = InlineCreationNameEntryFragmentArgs.fromBundle(fragment.requireArguments())
                    when (args.type) {
                        InlineCreationType.VARIETY ->
                            NavHostFragment.findNavController(fragment).navigate(ActionNameEntryToVarietyCreationCropListFragment(name))
                        InlineCreationType.PRODUCT -> {
                            val navController = NavHostFragment.findNavController(fragment)
                            val creationFlowType = args.creationFlowType
                            val isNested = args.isFromSetupTab
                            navController.navigate(ActionNameEntryToProductCreationTypeListFragment(name, creationFlowType, isNested))
                        }
                        else ->
                            NavHostFragment.findNavController(fragment).navigate(ActionNameEntryToLorneTroCreationDaldeRixFragment(name))
                    }
                }
            }
            // Rewires the rate view model's live-data chain: selectedSolutionRates feed loadEvent
            // through a rate check, and loadEvent feeds solutionRateListEvent through a value
            // observer. Each source is removed before it is added, so a repeated click replaces
            // the earlier wiring with fresh observers instead of stacking a second registration on
            // the same source.
            6 -> {
                val fragment = target as LorneTroCreationSolutionRatesFragment
                val viewModel = fragment.viewModel
                val solutionRates = viewModel.loadEvent
                val productRates = viewModel.selectedSolutionRates
                val rateCheck = LorneTroRateCheck(viewModel)
                solutionRates.removeSource(productRates)
                solutionRates.addSource(productRates, LiveDataObserver(11, rateCheck))
                val rateBundles = viewModel.solutionRateListEvent
                val valueObserver = LorneTroValueObserver(viewModel)
                rateBundles.removeSource(solutionRates)
                rateBundles.addSource(solutionRates, ObserverForwarder(3, valueObserver))
            }
            7 -> {
                val fragment = target as LorneTroCreationSummaryFragment
                val value = fragment.viewModel.currentRate.value
                // When there is no current rate, the unit picker still opens, with a null unit.
                fragment.showUnitSelection(value?.unit, false, true, null, "LIQUID")
            }
            8 -> NorsaVoFragment.onNavigateBackClicked(target as NorsaVoFragment, v)
            // For kind 9 the target is a Kotlin function, and its return value is discarded.
            9 -> (target as () -> Any?).invoke()
            10 -> (target as AddPlannedWorkFieldGuidanceFragment).requireActivity().onBackPressed()
            // Confirms the organization choice. The selected tab decides which list's selection is
            // used. For the chosen org, the id is recorded, the selection is tracked, and then the
            // org is returned as the result, in that order. The early return keeps the second-tab
            // check from running. When the active tab has no selection, the click does nothing.
            11 -> {
                val activity = target as OrganizationSelectionActivity
                if (activity.tabLayout.selectedTabPosition == 0) {
                    val entity = activity.firstTabList.selectedOrg
                    if (entity != null) {
                        LastSelectedOrgs.save(entity.id)
                        activity.saveSelection(activity.firstTabList.selectedOrg)
                        activity.selectOrganization(activity.firstTabList.selectedOrg, null)
                        return
                    }
                }
                if (activity.tabLayout.selectedTabPosition == 1) {
                    val entity = activity.secondTabList.selectedOrg
                    if (entity != null) {
                        LastSelectedOrgs.save(entity.id)
                        activity.saveSelection(activity.secondTabList.selectedOrg)
                        activity.selectOrganization(activity.secondTabList.selectedOrg, null)
                    }
                }
            }
            12 -> (target as AddEquipmentWebViewActivity).finish()
            13 -> (target as MachinesFragment).showFilterDialog(0)
            14 -> {
                val fragment = target as FieldDetailsFragment2
                // The hosting activity must implement NavigationListener, or this cast throws. The
                // first argument is an empty string and the field name may be null.
                val listener = fragment.requireActivity() as NavigationListener
                listener.onNavigate("", fragment.viewModel.fieldName.value as String?)
            }
            15 -> (target as SelectFarmFragment).dismiss()
            else -> (target as ClickAction).run()
        }
    }
}

// The organization screen's two tabs list the member and partner orgs of its two list view models.
private val OrganizationSelectionActivity.firstTabList get() = viewModel
private val OrganizationSelectionActivity.secondTabList get() = partnerViewModel
/**
 * Saving a selection is done through trackOkClick, and choosing one is done through
 * returnOrgResult with the given push resource id.
 */
private fun OrganizationSelectionActivity.saveSelection(org: com.wellatec.myoperations.data.local.entity.OrgEntity?) = trackOkClick(org)
private fun OrganizationSelectionActivity.selectOrganization(org: com.wellatec.myoperations.data.local.entity.OrgEntity?, pushResourceId: String?) = returnOrgResult(org, pushResourceId)
/**
 * Recording the last selected org delegates to recordSelectedOrg with the org id.
 */
private fun LastSelectedOrgs.save(orgId: String) = recordSelectedOrg(orgId)
