/*
 * Shows a tabbed pager of list screens whose tabs, starting tab and per-tab extra arguments come
 * from the Bundle built by newInstance. onCreateView reads that setup from the arguments or from
 * saved state. It picks the starting tab from an explicit tab name or from an index remembered in
 * shared preferences under a caller-given key, then wires up the pager, tab strip and title. Each
 * page change writes the index back and updates the title and analytics. Item clicks from child
 * pages are passed up to the parent fragment, sometimes falling back to the activity, while
 * search, sort, drag and scrolling calls are passed down to the children.
 */
package com.wellatec.myoperations.generic_list

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.FlagListFragment
import app.callback.FlagListItemListener
import app.chemical.LorneTroMultiProductListFragment
import app.chemical.LorneTroProductListFragment
import app.chemical.LorneTroProductListItemClickListener
import app.dalderix.DaldeRixFragment
import app.dalderix.DaldeRixItemClickListener
import app.croplist.CropListFragment
import app.croplist.CropListItemClickListener
import app.dispatch4.TabPagerAdapter
import app.dispatch4.TabType
import app.zallevio.ZalleVioListFragment
import app.zallevio.ZalleVioListener
import app.flags.filter2.ImplementItemsListener
import app.flags.filter2.ImplementListFragment
import app.flags.filter2.ImplementSelectListener
import app.settings.AppSettings as PreferencesProvider
import app.creatework.EmptyProductTypeListFragment
import app.creatework.ProductTypeListener
import app.map.SearchSortListener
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
import app.orgselection.OrganizationSelectionFragment
import app.plan.PlanListDismisser
import app.plan.send.PlanMachineListFragment
import app.productcompany.ProductCompanyListFragment
import app.productcompany.ProductCompanyListItemClickListener
import app.lornetro.crop.CropListFragment as LorneTroCropListFragment
import app.lornetro.crop.LorneTroTargetCropsListener
import app.variety.list.VarietyListFragment as VarietyListListFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment
import com.wellatec.myoperations.generic_list.prescription.PrescriptionListFragment
import com.wellatec.myoperations.plan.PlanWorkListFragment
import com.wellatec.myoperations.utility.AppLogger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fieldlist.FieldListFragment
import fieldlist.FieldListFragment2
import fieldlist.FieldListItemClickListener
import fieldlist2.FieldListFragment as FieldListFragment2Alt
import machinelist.MachineListFragment
import machinelist.MachineListItemClickListener
import mappers.Prescription
import mappers.PrescriptionSelectionListener
import operatorlist.OperatorListFragment
import operatorlist.OperatorSelectionListener
import productcreation.ProductFormListFragment
import productcreation.ProductFormListItemListener
import productcreation.ProductTypeListFragment
import lorneTroCarrier.OnLorneTroCarrierItemClickListener
import lorneTroCarrier.LorneTroCarrierFragment
import lornetro.list.LorneTroListFragment
import lornetro.list.LorneTroListItemClickListener
import ui.click.VarietyClickListener
import ui.click.VarietyListFragment
import unitselection.UnitSelectionFragment
import workitems.WorkItemSelectionListener

/**
 * Implements every child listener interface so the pager's pages can call it as their parent; most
 * overrides only pass the call along.
 */
class AssetListFragment : Fragment(),
		SearchSortListener,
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
		PlanListDismisser,
		ProductCompanyListItemClickListener,
		ProductFormListItemListener,
		OnLorneTroCarrierItemClickListener,
		LorneTroTargetCropsListener,
		LorneTroProductListItemClickListener {

	/**
	 * All instances read and write the same preference file; each screen's remembered tab is kept
	 * apart only by the key suffix in keyLastSelectedIndex.
	 */
	private val sharedPreferences: SharedPreferences =
		PreferencesProvider.getInstance().fetchSharedPreferencesForFile(PREF_FILE)

	/**
	 * When non-null, tab memory is on: it is appended to PREF_KEY_PREFIX_LAST_SELECTED_TAB, so a
	 * key of "map" uses "myoperation.assetlistfragment.lastOpenTab.map". When null, tab changes
	 * are not stored.
	 */
	private var keyLastSelectedIndex: String? = null

	/**
	 * Index into assetListTypes; after creation it is updated on page change only while
	 * keyLastSelectedIndex is set.
	 */
	private var selectedTab = 0

	private lateinit var viewPager: ViewPager2

	/**
	 * Read from the arguments only on first creation, and takes precedence over the remembered
	 * index.
	 */
	private var initialSelectedTab: String? = null

	private lateinit var assetListTypes: List<TabType>

	/**
	 * Every listed tab gets an entry, an empty Bundle when the caller supplied none for it.
	 */
	private val additionalFragmentArgs = mutableMapOf<TabType, Bundle>()

	private lateinit var expandSearchAndSortButton: ImageButton

	/**
	 * Logs only field, machine and flag tabs; any other tab type returns before an event is sent.
	 * The position must index assetListTypes.
	 */
	private fun logCurrentScreen(position: Int) {
		val currentTab = assetListTypes[position]
		val currentTabName = when (currentTab) {
			TabType.FIELDS -> "field_list"
			TabType.MACHINES, TabType.MACHINE -> "equipment_list"
			TabType.FLAGS -> "flag_list"
			else -> return
		}

		(activity?.application as MyOperationApplication).analyticsManager.logEvent(null, currentTabName)
	}

	/**
	 * Shows the expand button again and passes the collapse to each child search-and-sort
	 * listener, skipping nested AssetListFragment children.
	 */
	override fun collapseSearchAndSort() {
		expandSearchAndSortButton.visibility = View.VISIBLE
		childFragmentManager.fragments.filter { it !is AssetListFragment }.forEach {
			(it as? SearchSortListener)?.collapseSearchAndSort()
		}
	}

	override fun dismissPlanList() {
		(parentFragment as? PlanListDismisser)?.dismissPlanList()
	}

	/**
	 * Hides the expand button while the children's search bars are open; nested AssetListFragment
	 * children are skipped.
	 */
	override fun expandSearchAndSort() {
		expandSearchAndSortButton.visibility = View.GONE
		childFragmentManager.fragments.filter { it !is AssetListFragment }.forEach {
			(it as? SearchSortListener)?.expandSearchAndSort()
		}
	}

	/**
	 * Maps the current tab to the fragment class its page shows, then focuses search in that child
	 * and expands search in all the others. Types mapped to Fragment::class match any child, so
	 * the current page is used if it is found.
	 */
	override fun focusSearch() {
		expandSearchAndSortButton.visibility = View.GONE
		// The cast relies on the TabPagerAdapter that onCreateView sets.
		val pagerAdapter = viewPager.adapter as TabPagerAdapter
		val currentTabType = pagerAdapter.tabs[viewPager.currentItem]

		val searchableFragment = when (currentTabType) {
			TabType.FIELDS -> FieldListFragment::class
			TabType.FLAG_CATEGORIES -> ZalleVioListFragment::class
			TabType.MACHINES, TabType.MACHINE -> MachineListFragment::class
			TabType.FLAGS -> FlagListFragment::class
			TabType.PLAN, TabType.PLAN_COMPLETED -> PlanWorkListFragment::class
			TabType.VARIETIES -> VarietyListFragment::class
			TabType.VARIETIES_SMALL_SET -> VarietyListListFragment::class
			TabType.FIELD_SELECTION -> FieldListFragment2Alt::class
			TabType.CHEMICALS -> DaldeRixFragment::class
			TabType.TANK_MIXES -> LorneTroListFragment::class
			TabType.MANUAL_DOC_FIELDS -> FieldListFragment2::class
			TabType.CROPS -> CropListFragment::class
			TabType.PRODUCT_COMPANIES -> ProductCompanyListFragment::class
			TabType.SETUP_PRODUCT_TYPE -> ProductTypeListFragment::class
			TabType.SETUP_PRODUCT_FORM -> ProductFormListFragment::class
			TabType.SETUP_LORNETRO_PRODUCT -> LorneTroProductListFragment::class
			TabType.SETUP_LORNETRO_PRODUCT_MULTISELECT -> LorneTroMultiProductListFragment::class
			TabType.SETUP_LORNETRO_CROP -> LorneTroCropListFragment::class
			TabType.SETUP_LORNETRO_CARRIER -> LorneTroCarrierFragment::class
			TabType.SETUP_LORNETRO_RATES -> UnitSelectionFragment::class
			TabType.IMPLEMENTS -> ImplementListFragment::class
			TabType.OPERATOR -> OperatorListFragment::class
			TabType.ANALYZE,
			TabType.WORK_LIST,
			TabType.NOTIFICATIONS,
			TabType.GLOBAL_TAGS_FIELDS,
			TabType.GLOBAL_TAGS_EQUIPMENT,
			TabType.SETUP_TAB_LAND_FIELDS,
			TabType.SETUP_TAB_LAND_CLIENTS_AND_FARMS -> Fragment::class
			TabType.PRESCRIPTION -> PrescriptionListFragment::class
			TabType.PRODUCT_TYPE -> EmptyProductTypeListFragment::class
			TabType.SEND_TO_GEN4_MACHINES -> PlanMachineListFragment::class
			TabType.GUIDANCE_LINE -> GuidanceLineListFragment::class
			TabType.ORGANIZATIONS -> OrganizationSelectionFragment::class
		}

		// The current page's fragment is taken when it matches; otherwise first() takes the first
		// matching child and throws NoSuchElementException if none matches.
		(childFragmentManager.findFragmentByTag("f${pagerAdapter.getItemId(viewPager.currentItem)}")
			?.takeIf { searchableFragment.isInstance(it) }
			?: childFragmentManager.fragments.first { searchableFragment.isInstance(it) }).apply {
			// Leaves out the chosen fragment and any nested AssetListFragment, so only the chosen
			// page receives focusSearch.
			val otherSearchableFragments = childFragmentManager.fragments.filter { it !is AssetListFragment && it != this }
			otherSearchableFragments.forEach {
				(it as? SearchSortListener)?.expandSearchAndSort()
			}

			(this as? SearchSortListener)?.focusSearch()
		}
	}

	/**
	 * Child flows start from this fragment's parent, not from the pager host.
	 */
	override fun getFlowInitiatingFragment(): Fragment? {
		return this.parentFragment
	}

	override fun itemsSelected(items: List<MachineInfo>) {
		(parentFragment as? ImplementItemsListener)?.itemsSelected(items)
	}

	override fun onAddOperatorSkipped() {
		(parentFragment as? OperatorSelectionListener)?.onAddOperatorSkipped()
	}

	/**
	 * Falls back to the activity when there is no parent fragment; the call is dropped if that
	 * target does not implement the listener.
	 */
	override fun onDaldeRixItemClicked(chemical: ChemicalEntity) {
		((parentFragment ?: activity) as? DaldeRixItemClickListener)?.onDaldeRixItemClicked(chemical)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val root = inflater.inflate(R.layout.fragment_asset_list, null)

		expandSearchAndSortButton = root.findViewById(R.id.search_expand_button)
		// The button expands nothing itself; it asks the parent, or the activity, through
		// wantToExpandSearchAndSort.
		expandSearchAndSortButton.setOnClickListener {
			((parentFragment ?: activity) as? SearchSortListener)?.wantToExpandSearchAndSort()
		}

		// After recreation the tab list, key and index come from saved state, but the per-tab
		// extra Bundles are still read from the arguments. initialSelectedTab stays null on this
		// path, so the pager is moved below only when keyLastSelectedIndex is set.
		if (savedInstanceState != null) {
			assetListTypes = savedInstanceState
				.getStringArray(BUNDLE_ASSET_LIST_TYPES)
				?.map { TabType.valueOf(it) } ?: listOf()

			keyLastSelectedIndex = savedInstanceState.getString(BUNDLE_SELECTED_INDEX_KEY, null)

			selectedTab = savedInstanceState.getInt(BUNDLE_SELECTED_TAB, 0)

			arguments?.run {
				assetListTypes.forEach { additionalFragmentArgs[it] = (getParcelable(it.name) ?: Bundle()) }
			}
		} else {
			arguments?.run {
				assetListTypes = getStringArray(BUNDLE_ASSET_LIST_TYPES)
					?.map { TabType.valueOf(it) } ?: listOf()

				keyLastSelectedIndex = getString(BUNDLE_SELECTED_INDEX_KEY, null)

				assetListTypes.forEach { additionalFragmentArgs[it] = (getParcelable(it.name) ?: Bundle()) }

				initialSelectedTab = getString(BUNDLE_INITIAL_SELECTED_TAB, null)
			}
		}

		// An explicit tab name wins, because apply returns the non-null string and the elvis
		// branch runs only when it is null. For tabs [FIELDS, MACHINES, FLAGS] and the name
		// "FLAGS", selectedTab becomes 2.
		initialSelectedTab?.apply {
			selectedTab = assetListTypes.indexOfFirst { it.name == initialSelectedTab }
			logCurrentScreen(selectedTab)
		} ?: keyLastSelectedIndex?.run {
			val tabIndex = sharedPreferences.getInt(PREF_KEY_PREFIX_LAST_SELECTED_TAB + this, 0)

			// A stored index of 4 with three tabs fails this check, so selectedTab keeps its
			// earlier value.
			if (tabIndex < assetListTypes.size) {
				selectedTab = tabIndex
				logCurrentScreen(selectedTab)
			}
		}

		viewPager = root.findViewById(R.id.asset_list_viewpager)
		val tabPagerAdapter = TabPagerAdapter(assetListTypes, additionalFragmentArgs, requireContext(), this)
		viewPager.adapter = tabPagerAdapter
		// Keeps up to three pages on each side of the current one alive, so several list fragments
		// are children at once; the pass-down methods reach all of them.
		viewPager.offscreenPageLimit = 3

		val tabs = root.findViewById<TabLayout>(R.id.tabs)
			.run {
				// Tab captions use each type's tabLabel, while the title shows headerLabel once a
				// page is selected.
				TabLayoutMediator(this, viewPager) { tab, position ->
					tab.text = tabPagerAdapter.context!!.getString(tabPagerAdapter.tabs[position].tabLabel)
				}
			}

		tabs.attach()

		val textView = root.findViewById<TextView>(R.id.asset_list_title)

		// The jump happens before the page-change callback is registered, so that callback does
		// not see this call; its analytics event was already logged above.
		if (keyLastSelectedIndex != null || initialSelectedTab != null) {
			viewPager.setCurrentItem(selectedTab)
		}

		val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				// Without a key, the index is neither stored nor tracked in selectedTab.
				if (keyLastSelectedIndex != null) {
					selectedTab = position

					// apply writes to disk asynchronously, so the page change does not wait on
					// storage.
					sharedPreferences.edit()
						.putInt(PREF_KEY_PREFIX_LAST_SELECTED_TAB + keyLastSelectedIndex!!, position)
						.apply()
				}

				val context = tabPagerAdapter.context!!
				textView.text = context.getString(tabPagerAdapter.tabs[position].headerLabel)
				logCurrentScreen(position)
			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
			override fun onPageScrollStateChanged(state: Int) {}
		}

		viewPager.registerOnPageChangeCallback(onPageChangeCallback)

		// When forced, or when there is exactly one tab, the title shows the first tab's tabLabel;
		// with one tab the tab strip is also hidden.
		val showTitleForMoreThanOneTab = arguments?.getBoolean(BUNDLE_FORCE_SHOW_TITLE) ?: false
		if (showTitleForMoreThanOneTab || assetListTypes.size == 1) {
			val context = tabPagerAdapter.context!!
			textView.text = context.getString(tabPagerAdapter.tabs[0].tabLabel)
			textView.visibility = View.VISIBLE
			if (assetListTypes.size == 1) {
				root.findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
			}
		}

		// Runs after the block above and so decides visibility in every case: GONE only when
		// hideTitle is true, VISIBLE otherwise.
		textView.visibility = if (arguments?.getBoolean(BUNDLE_HIDE_TITLE) == true) {
			View.GONE
		} else {
			View.VISIBLE
		}

		viewPager.reduceDragSensitivity()
		return root
	}

	override fun onCropListItemClicked(crop: CropTypeData) {
		(parentFragment as? CropListItemClickListener)?.onCropListItemClicked(crop)
	}

	/**
	 * Passed to every child search-and-sort listener, nested AssetListFragment children included,
	 * unlike the expand and collapse calls.
	 */
	override fun onDrag() {
		childFragmentManager.fragments.forEach {
			(it as? SearchSortListener)?.onDrag()
		}
	}

	/**
	 * Hard cast: the parent, or the activity when there is no parent, must implement the listener
	 * or this throws.
	 */
	override fun onFieldListItemClicked(field: FieldListObject) {
		((parentFragment ?: activity) as FieldListItemClickListener).onFieldListItemClicked(field)
	}

	/**
	 * Hard cast: a missing parent fragment, or a parent of another type, makes this throw.
	 */
	override fun onZalleVioListItemClicked(zalleVioEntity: FlagEntry) {
		(parentFragment as ZalleVioListener).onZalleVioListItemClicked(zalleVioEntity)
	}

	/**
	 * Hard cast: the parent fragment must implement FlagListItemListener or this throws.
	 */
	override fun onFlagListItemClicked(flag: FlagWithEmbeds) {
		(parentFragment as FlagListItemListener).onFlagListItemClicked(flag)
	}

	override fun onImplementSelected(implement: MachineInfo) {
		(parentFragment as? ImplementSelectListener)?.onImplementSelected(implement)
	}

	/**
	 * Hard cast: the parent fragment must implement MachineListItemClickListener or this throws.
	 */
	override fun onMachineListItemClicked(machine: MachineEntity) {
		(parentFragment as MachineListItemClickListener).onMachineListItemClicked(machine)
	}

	override fun onOperatorSelected(operatorItem: EntityDraft?) {
		(parentFragment as? OperatorSelectionListener)?.onOperatorSelected(operatorItem)
	}

	override fun onPrescriptionSelected(prescription: Prescription?) {
		(parentFragment as? PrescriptionSelectionListener)?.onPrescriptionSelected(prescription)
	}

	override fun onProductCompanyListItemClicked(brand: CompanyEntity) {
		(parentFragment as? ProductCompanyListItemClickListener)?.onProductCompanyListItemClicked(brand)
	}

	override fun onProductFormListItemClicked(productForm: String?) {
		(parentFragment as? ProductFormListItemListener)?.onProductFormListItemClicked(productForm)
	}

	override fun onProductTypeSelected(type: String) {
		(parentFragment as? ProductTypeListener)?.onProductTypeSelected(type)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Types are stored by name and parsed back with TabType.valueOf in onCreateView.
		outState.putStringArray(BUNDLE_ASSET_LIST_TYPES, assetListTypes.map { it.name }.toTypedArray())
		outState.putString(BUNDLE_SELECTED_INDEX_KEY, keyLastSelectedIndex)
		// Saves this instance's selectedTab.
		outState.putInt(BUNDLE_SELECTED_TAB, selectedTab)
	}

	override fun onLorneTroCarrierItemClicked(chemical: ChemicalEntity) {
		(parentFragment as? OnLorneTroCarrierItemClickListener)?.onLorneTroCarrierItemClicked(chemical)
	}

	override fun onLorneTroListItemClicked(lorneTro: LorneTroWithChemicals) {
		((parentFragment ?: activity) as? LorneTroListItemClickListener)?.onLorneTroListItemClicked(lorneTro)
	}

	override fun onLorneTroProductListItemClicked(productsList: List<ChemicalEntity>) {
		(parentFragment as? LorneTroProductListItemClickListener)?.onLorneTroProductListItemClicked(productsList)
	}

	override fun onLorneTroTargetCropsListItemClicked(targetCropList: List<String>) {
		(parentFragment as? LorneTroTargetCropsListener)?.onLorneTroTargetCropsListItemClicked(targetCropList)
	}

	/**
	 * Hard cast: the parent, or the activity when there is no parent, must implement
	 * VarietyClickListener.
	 */
	override fun onVarietyListItemClicked(variety: VarietyEntity?) {
		((parentFragment ?: activity) as VarietyClickListener).onVarietyListItemClicked(variety)
	}

	/**
	 * requireParentFragment throws IllegalStateException when this fragment is not nested in
	 * another fragment; a parent of another type only drops the call.
	 */
	override fun onWorkItemSelected(fieldOperationUiModel: FieldOperationUiModel?, layerUIModel: MapLayer?) {
		(requireParentFragment() as? WorkItemSelectionListener)?.onWorkItemSelected(fieldOperationUiModel, layerUIModel)
	}

	/**
	 * Scales the touch slop of the pager's internal RecyclerView through reflection.
	 */
	fun ViewPager2.reduceDragSensitivity() {
		try {
			// The private fields are looked up by name; if a name is absent, the catch logs it and
			// the pager keeps its default slop.
			val recyclerViewField = ViewPager2::class.java.getDeclaredField(VIEW_PAGER_2_INTERNAL_RECYCLER_NAME)
			recyclerViewField.isAccessible = true
			val recyclerView = recyclerViewField.get(this) as RecyclerView

			val touchSlopField = RecyclerView::class.java.getDeclaredField(VIEW_PAGER_2_INTERNAL_SLOP_NAME)
			touchSlopField.isAccessible = true
			val touchSlop = touchSlopField.get(recyclerView) as Int
			// With a scale of 8, a slop of 16 pixels becomes 128, so a horizontal drag must travel
			// eight times as far before the pager takes it.
			touchSlopField.set(recyclerView, touchSlop * VIEW_PAGER_2_TOUCH_SLOP_SCALE)
		} catch (e: NoSuchFieldException) {
			AppLogger.logDebug(TAG, "ViewPager2 getDeclaredField failed: $e")
		}
	}

	/**
	 * Every live page gets the same scrolling state.
	 */
	override fun setListScrollingEnabled(enabledState: Boolean) {
		childFragmentManager.fragments.forEach {
			(it as? SearchSortListener)?.setListScrollingEnabled(enabledState)
		}
	}

	fun switchTab(position: Int) {
		// Smooth-scrolls; the page-change callback then stores and logs the new tab just as it
		// does for a swipe.
		viewPager.setCurrentItem(position, true)
	}

	override fun updateItem(item: MachineInfo, ischecked: Boolean) {
		(parentFragment as? ImplementItemsListener)?.updateItem(item, ischecked)
	}

	/**
	 * Left empty, because the expand button sends this request to the parent or the activity, not
	 * to this fragment.
	 */
	override fun wantToExpandSearchAndSort() {

	}

	companion object Factory {

		/**
		 * Makes viewpager2's swiping less sensitive
		 */
		private const val VIEW_PAGER_2_INTERNAL_RECYCLER_NAME = "mRecyclerView"
		private const val VIEW_PAGER_2_INTERNAL_SLOP_NAME = "mTouchSlop"
		private const val VIEW_PAGER_2_TOUCH_SLOP_SCALE = 8

		private const val BUNDLE_ASSET_LIST_TYPES = "ASSET_LIST_TYPES"
		/**
		 * Holds the string key suffix that is read into keyLastSelectedIndex.
		 */
		private const val BUNDLE_SELECTED_INDEX_KEY = "SHOULD_USE_COMPANION_SELECTED_INDEX"
		private const val BUNDLE_SELECTED_TAB = "selectedTab"
		private const val BUNDLE_INITIAL_SELECTED_TAB = "initialSelectedTab"
		const val BUNDLE_FORCE_SHOW_TITLE = "showTitleForMoreThanOneTab"
		const val BUNDLE_HIDE_TITLE = "hideTitle"

		const val ASSET_LIST_KEY_MAP = "map"
		const val ASSET_LIST_KEY_APPLICATION = "application"
		const val ASSET_LIST_KEY_DATA_EDITING = "DataEditingSummary"

		/**
		 * Every option is packed into the arguments so the fragment can be recreated from them;
		 * each extra Bundle is stored under its TabType name, the same key onCreateView reads it
		 * by.
		 */
		fun newInstance(
			assetListTypes: List<TabType>,
			shouldUseSelectedIndexFromCompanion: String? = null,
			initialSelectedTabType: String? = null,
			showTitleForMultipleTypes: Boolean = false,
			additionalFragmentArgs: Map<TabType, Bundle> = mapOf(),
			hideTitle: Boolean = false): AssetListFragment = AssetListFragment().apply {
			arguments = Bundle().apply {
				putStringArray(BUNDLE_ASSET_LIST_TYPES, assetListTypes.map { it.name }.toTypedArray())
				putString(BUNDLE_SELECTED_INDEX_KEY, shouldUseSelectedIndexFromCompanion)
				putString(BUNDLE_INITIAL_SELECTED_TAB, initialSelectedTabType)
				putBoolean(BUNDLE_FORCE_SHOW_TITLE, showTitleForMultipleTypes)
				putBoolean(BUNDLE_HIDE_TITLE, hideTitle)
				additionalFragmentArgs.forEach {
					putParcelable(it.key.name, it.value)
				}
			}
		}

		const val PREF_FILE = "myoperation.assetlistfragment.prefs.file"

		const val PREF_KEY_PREFIX_LAST_SELECTED_TAB = "myoperation.assetlistfragment.lastOpenTab."

		/**
		 * Falls back to a fixed string when simpleName is null.
		 */
		@JvmField
		val TAG: String = AssetListFragment::class.simpleName ?: "AssetListFragment"
	}
}
