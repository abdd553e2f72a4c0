/*
 * Hosts the equipment details screen: a header plus a two-tab pager over a view model scoped to
 * this fragment. onCreate builds the view model from the application; onCreateView wires back
 * navigation, the pager and its tabs, then copies the item id, type and pairing flag from the
 * arguments into the view model before observing its detail flow. Each emitted model goes to
 * HeaderBinder, which fills the name, serial and thumbnail. Both the back button and the system
 * back press pop the back stack of the nearest Navigator ancestor.
 */
package setuptab.equipment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.handlers.MyOperationViewModelFactory
import navigation.Navigator
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import coil.request.ImageRequest
import coil.Coil as ImageLoaders
import app.compose.helpers.ImageLoading

class EquipmentDetailsDialogFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var viewModel: SetupTabEquipmentDetailsSharedViewModel
    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        // Built in onCreate so the same instance survives view recreation and is ready before
        // onCreateView reads and writes its state.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[SetupTabEquipmentDetailsSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null root means the layout's root layout_* attributes are not applied
        // by any parent.
        val view = inflater.inflate(R.layout.setup_tab_equipment_details_dialog, null)
        view.findViewById<MaterialButton>(R.id.setup_tab_equipment_details_dialog_back)
            .setOnClickListener {
                // Walks up the parent chain until a Navigator is found; requireParentFragment
                // throws if the chain ends without one.
                var parentFragment = requireParentFragment()
                while (parentFragment !is Navigator) {
                    parentFragment = parentFragment.requireParentFragment()
                }
                (parentFragment as Navigator).popBackStack()
            }

        // Going back walks up to the nearest Navigator parent and pops its back stack
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            var parentFragment = requireParentFragment()
            while (parentFragment !is Navigator) {
                parentFragment = parentFragment.requireParentFragment()
            }
            (parentFragment as Navigator).popBackStack()
        }

        // Set up the view pager with the "Info" and "Pairings" tabs

        val tabs = listOf(DetailsTab.INFO, DetailsTab.PAIRINGS)

        val detailsPagerAdapter = DetailsPagerAdapter(tabs, requireContext(), this)
        viewPager = view.findViewById(R.id.setup_tab_equipment_details_dialog_viewpager)
        viewPager.adapter = detailsPagerAdapter
        // The limit is above the two tabs, so both pages stay created once loaded rather than
        // being rebuilt when swiped away.
        viewPager.offscreenPageLimit = 4
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.setup_tab_equipment_details_dialog_tabs),
            viewPager,
            TabConfigurator(detailsPagerAdapter, this)
        ).attach()



        requireArguments().getString("DETAIL_ITEM_ID").toString().let { detailItemId ->
            viewModel.machineIdState.value = detailItemId
        }
        // A missing type argument throws IllegalArgumentException with this message; valueOf also
        // throws if the string names no ConnectionType constant.
        val detailItemType = requireNotNull(requireArguments().getString("DETAIL_ITEM_TYPE")) {
            "Details item type is required!"
        }
        viewModel.detailItemType = ConnectionType.valueOf(detailItemType)
        // Defaults to true when the argument is absent.
        viewModel.initialLoad = requireArguments().getBoolean("POPULATE_PAIRINGS", true)
        // The id, type and flag are assigned before the flow is built; observing with
        // viewLifecycleOwner stops header updates once this view is destroyed.
        viewModel.buildDetailUiModelFlow().asLiveData().observe(
            viewLifecycleOwner,
            Observer(HeaderBinder(view))
        )
        return view
    }

    /**
     * Receives each detail model as a LiveData observer and writes it into the header views of the
     * given root view.
     */
    class HeaderBinder(private val view: View) :
        Function1<EquipmentDetailsUiModel?, Unit> {

        override fun invoke(uiModel: EquipmentDetailsUiModel?) {
            // A null model leaves the header as it was.
            uiModel?.let {
                view.findViewById<TextView>(R.id.setup_tab_equipment_details_icon_name).text =
                    uiModel.name

                view.findViewById<TextView>(R.id.setup_tab_equipment_details_icon_serial).text =
                    uiModel.serialNum

                // Set Thumbnail
                val imageView =
                    view.findViewById<ImageView>(R.id.setup_tab_equipment_details_icon)

                ImageLoading.load(
                    imageRequest = ImageRequest.Builder(imageView.context).apply {
                        // A set icon takes precedence; otherwise the icon model is loaded, which
                        // is the case for machine models built with icon left null.
                        data(uiModel.icon ?: uiModel.iconModel)
                    },
                    imageView = imageView,
                    imageLoader = ImageLoaders.imageLoader(imageView.context),
                )
            }
        }
    }
}
