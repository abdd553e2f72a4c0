/*
 * A bottom sheet that hosts an AssetListFragment built from tab options stored in its own
 * arguments, and passes list selections on to its parent fragment or, for some item types, to the
 * activity. newInstance writes those arguments and onCreateView reads them back under the same
 * keys. A shared isShowing flag is set when newInstance builds a dialog and cleared in onDismiss,
 * so newInstance returns null while an earlier sheet is still up. Most callbacks dismiss the sheet
 * after passing on the choice; the product form, prescription, target crop and product list
 * callbacks leave it open.
 */
package com.wellatec.myoperations.generic_list

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import app.callback.FlagListItemListener
import app.chemical.LorneTroProductListItemClickListener
import app.dalderix.DaldeRixItemClickListener
import app.croplist.CropListItemClickListener
import app.dispatch4.TabType
import app.zallevio.ZalleVioListener
import app.flags.filter2.ImplementItemsListener
import app.flags.filter2.ImplementSelectListener
import app.creatework.ProductTypeListener
import app.model.ChemicalEntity
import app.model.CompanyEntity
import app.model.CropTypeData
import app.model.EntityDraft
import app.model.FlagEntry
import app.model.MachineEntity
import app.model.MachineInfo
import app.model.LorneTroWithChemicals
import app.model.VarietyEntity
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import app.plan.PlanListDismisser
import app.productcompany.ProductCompanyListItemClickListener
import app.lornetro.crop.LorneTroTargetCropsListener
import app.ui.actions.GuidanceLineClickListener
import app.ui2.DismissibleBottomSheet
import app.viewmodel.mapping.ZalmeLorState
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import mappers.Prescription
import mappers.PrescriptionSelectionListener
import machinelist.MachineListItemClickListener
import operatorlist.OperatorSelectionListener
import productcreation.ProductFormListItemListener
import lorneTroCarrier.OnLorneTroCarrierItemClickListener
import lornetro.list.LorneTroListItemClickListener
import fieldlist.FieldListItemClickListener
import ui.click.VarietyClickListener
import workitems.WorkItemSelectionListener

/**
 * Callbacks reach the caller only through parentFragment, so they arrive only when this sheet was
 * shown with the caller's child fragment manager; an as? cast that yields null drops the event,
 * yet the sheet still dismisses where the method calls dismiss.
 */
class AssetListDialog : DismissibleBottomSheet(),
	FieldListItemClickListener,
	ZalleVioListener,
	MachineListItemClickListener,
	FlagListItemListener,
	WorkItemSelectionListener,
	ImplementSelectListener,
	ImplementItemsListener,
	OperatorSelectionListener,
	DaldeRixItemClickListener,
	LorneTroListItemClickListener,
	VarietyClickListener,
    GenericListFragment2.FlowInitiator,
	CropListItemClickListener,
	ProductTypeListener,
    PrescriptionSelectionListener,
	GuidanceLineClickListener,
	PlanListDismisser,
	ProductCompanyListItemClickListener,
    ProductFormListItemListener,
    OnLorneTroCarrierItemClickListener,
	LorneTroTargetCropsListener,
	LorneTroProductListItemClickListener{

    /**
     * This is null when the sheet was shown from an activity's fragment manager.
     */
    override fun getFlowInitiatingFragment(): Fragment?
        = parentFragment

    /**
     * Single check changes are ignored here; only the full list given to itemsSelected is passed
     * on.
     */
    override fun updateItem(item: MachineInfo, isChecked: Boolean) {

    }

    override fun itemsSelected(items: List<MachineInfo>) {
        (parentFragment as? ImplementItemsListener)?.itemsSelected(items)
        dismiss()
    }

	override fun onItemClick(guidanceLineEntity : ZalmeLorState) {
		(parentFragment as? GuidanceLineClickListener)?.onItemClick(guidanceLineEntity)
		dismiss()
	}

	override fun onAddOperatorSkipped() {
        (parentFragment as? OperatorSelectionListener)?.onAddOperatorSkipped()
        dismiss()
    }

	/**
	 * Falls back to the activity when there is no parent fragment, so this choice can also reach a
	 * host activity.
	 */
	override fun onDaldeRixItemClicked(chemical: ChemicalEntity) {
        ((parentFragment ?: activity) as? DaldeRixItemClickListener)?.onDaldeRixItemClicked(chemical)
        dismiss()
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setStyle has to run here, before the dialog is created, for the AssetList style to
		// apply.
		setStyle(STYLE_NORMAL, R.style.AssetList)
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// The two-argument inflate attaches the layout to container whenever container is
		// non-null, and in that case it returns the container itself.
		val rootView =
			inflater.inflate(R.layout.fragment_asset_list_full_screen, container)

		// Without arguments an empty bundle is used, so every flag reads false and the tab list is
		// empty.
		val arguments = arguments ?: Bundle()
		val hideCloseButton = arguments.getBoolean(HIDE_CLOSE_BUTTON)
		val buttonClose = rootView.findViewById<ImageButton>(R.id.close_button)
		if (hideCloseButton) {
			buttonClose.visibility = View.GONE
		} else {
			buttonClose.setOnClickListener { dismiss() }
		}

		// Tab options are read from the arguments written by newInstance.
		val bundle = arguments

		// Optional per-tab argument bundles, stored under each tab type's name
		val fragmentArgumentMap = LinkedHashMap<TabType, Bundle>().apply {
			// newInstance stores each nested bundle under the enum constant's name; the
			// LinkedHashMap keeps TabType declaration order, so a map of B and A arrives as A then
			// B when A is declared first.
			TabType.values().forEach { tabType ->
				bundle.getParcelable<Bundle>(tabType.name)?.let {
					put(tabType, it)
				}
			}
		}

		// valueOf throws IllegalArgumentException for a stored name that matches no TabType
		// constant; a missing array gives no tabs.
		val listOfTypes = bundle.getStringArray(ASSET_LIST_TYPES)?.map {
			TabType.valueOf(it)
		} ?: emptyList()

		// Missing string keys come back as null and missing boolean keys as false.
		val selectedCompanionIndex = bundle.getString(SHOULD_USE_COMPANION_SELECTED_INDEX)
		val initialSelectedTab = bundle.getString(INITIAL_SELECTED_TAB)
		val showTitleForMoreThanOneTab = bundle.getBoolean(SHOW_TITLE_FOR_MORE_THAN_ONE_TAB)
		val hideTitle = bundle.getBoolean(HIDE_TITLE)

		// A new fragment is built on every call, but it is used only if the container is still
		// empty.
		val fragment = AssetListFragment.newInstance(
            listOfTypes,
            selectedCompanionIndex,
            initialSelectedTab,
            showTitleForMoreThanOneTab,
            fragmentArgumentMap,
            hideTitle
        )

		// After recreation the child fragment manager restores the earlier list fragment into this
		// container, so the check stops a second copy from being added.
		if (childFragmentManager.findFragmentById(R.id.asset_list_content) == null) {
			childFragmentManager.beginTransaction()
					.add(R.id.asset_list_content, fragment)
					.commit()
		}

		return rootView
	}

	override fun onFieldListItemClicked(field: FieldListObject) {
        ((parentFragment ?: activity) as? FieldListItemClickListener)?.onFieldListItemClicked(field)
        dismiss()
	}

	override fun onZalleVioListItemClicked(zalleVioEntity: FlagEntry) {
        (parentFragment as? ZalleVioListener)?.onZalleVioListItemClicked(zalleVioEntity)
		dismiss()
	}

	override fun onMachineListItemClicked(machine: MachineEntity) {
        (parentFragment as? MachineListItemClickListener)?.onMachineListItemClicked(machine)
        dismiss()
	}

    override fun onFlagListItemClicked(flag: FlagWithEmbeds) {
        (parentFragment as? FlagListItemListener)?.onFlagListItemClicked(flag)
        dismiss()
    }

    override fun onWorkItemSelected(fieldOperationUiModel: FieldOperationUiModel?, layerUIModel: MapLayer?) {
        (parentFragment as? WorkItemSelectionListener)?.onWorkItemSelected(fieldOperationUiModel, layerUIModel)
        dismiss()
    }

    override fun onImplementSelected(implement: MachineInfo) {
        (parentFragment as? ImplementSelectListener)?.onImplementSelected(implement)
        dismiss()
    }

	override fun onOperatorSelected(operator: EntityDraft?) {
        (parentFragment as? OperatorSelectionListener)?.onOperatorSelected(operator)
        dismiss()
	}

	override fun onLorneTroListItemClicked(lorneTro: LorneTroWithChemicals) {
        ((parentFragment ?: activity) as? LorneTroListItemClickListener)?.onLorneTroListItemClicked(lorneTro)
		dismiss()
	}

	override fun onVarietyListItemClicked(variety: VarietyEntity?) {
        ((parentFragment ?: activity) as? VarietyClickListener)?.onVarietyListItemClicked(variety)
		dismiss()
	}

	override fun onCropListItemClicked(crop: CropTypeData) {
        (parentFragment as? CropListItemClickListener)?.onCropListItemClicked(crop)
        dismiss()
	}

	/**
	 * Clearing the flag lets newInstance build a new sheet again.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		isShowing = false
	}


	override fun onProductTypeSelected(type: String) {
        (parentFragment as? ProductTypeListener)?.onProductTypeSelected(type)
        dismiss()
	}

    override fun onProductCompanyListItemClicked(brand: CompanyEntity) {
        (parentFragment as? ProductCompanyListItemClickListener)?.onProductCompanyListItemClicked(brand)
        dismiss()
    }

    /**
     * No dismiss here, so the sheet stays open after a product form is chosen.
     */
    override fun onProductFormListItemClicked(productForm: String?) {
        (parentFragment as? ProductFormListItemListener)?.onProductFormListItemClicked(productForm)
    }

    /**
     * The sheet also stays open after a prescription is chosen.
     */
    override fun onPrescriptionSelected(prescription: Prescription?) {
        (parentFragment as? PrescriptionSelectionListener)?.onPrescriptionSelected(prescription)
    }

    override fun onLorneTroCarrierItemClicked(chemical: ChemicalEntity) {
        (parentFragment as? OnLorneTroCarrierItemClickListener)?.onLorneTroCarrierItemClicked(chemical)
        dismiss()
    }

	/**
	 * The target crop and product list callbacks below pass on whole lists and keep the sheet
	 * open.
	 */
	override fun onLorneTroTargetCropsListItemClicked(targetCropList: List<String>) {
		(parentFragment as? LorneTroTargetCropsListener)
			?.onLorneTroTargetCropsListItemClicked(targetCropList)
	}

	override fun onLorneTroProductListItemClicked(productsList: List<ChemicalEntity>) {
		(parentFragment as? LorneTroProductListItemClickListener)
			?.onLorneTroProductListItemClicked(productsList)
	}


	companion object Factory {

		/**
		 * Each key is written in newInstance and read in onCreateView; per-tab bundles share the
		 * same bundle under TabType names.
		 */
		private const val ASSET_LIST_TYPES = "ASSET_LIST_TYPES"
		private const val SHOULD_USE_COMPANION_SELECTED_INDEX = "SHOULD_USE_COMPANION_SELECTED_INDEX"
        private const val INITIAL_SELECTED_TAB = "initialSelectedTab"
        private const val SHOW_TITLE_FOR_MORE_THAN_ONE_TAB = "showTitleForMoreThanOneTab"
		private const val HIDE_CLOSE_BUTTON = "HIDE CLOSE BUTTON"
		private const val HIDE_TITLE = "hideTitle"

        /**
         * Shared by every instance through the companion: it is true from the moment newInstance
         * builds a dialog until onDismiss runs.
         */
        @JvmField
        var isShowing = false

		// Returns null while another instance is still showing
		fun newInstance(
			listOfTypes: List<TabType>,
			selectedCompanionIndex: String? = null,
			initialSelectedTab: String? = null,
			showTitleForMoreThanOneTab: Boolean = false,
			additionalFragmentArgs: Map<TabType, Bundle> = emptyMap(),
			hideCloseButton: Boolean = false,
			hideTitle: Boolean = false
		): AssetListDialog? {

			// The flag is set when the dialog is built, not when it is shown.
			return if (isShowing) null else AssetListDialog().also {
				isShowing = true
				it.arguments = Bundle().apply {
					// Tabs are stored as enum names and turned back into constants with valueOf in
					// onCreateView.
					val types = listOfTypes
						.map(TabType::name)
						.toTypedArray()
					putStringArray(ASSET_LIST_TYPES, types)
					putString(SHOULD_USE_COMPANION_SELECTED_INDEX,selectedCompanionIndex)
                    putString(INITIAL_SELECTED_TAB,initialSelectedTab)
                    putBoolean(SHOW_TITLE_FOR_MORE_THAN_ONE_TAB, showTitleForMoreThanOneTab)
					putBoolean(HIDE_TITLE, hideTitle)
					putBoolean(HIDE_CLOSE_BUTTON, hideCloseButton)
					// A tab with no entry here gets no per-tab bundle and is left out of the map
					// onCreateView builds.
					additionalFragmentArgs.forEach { (type, args) ->
						putParcelable(type.name, args)
					}
				}
			}
		}

	}

	/**
	 * Closing the plan list closes the whole sheet.
	 */
	override fun dismissPlanList() {
		this.dismiss()
	}

}
