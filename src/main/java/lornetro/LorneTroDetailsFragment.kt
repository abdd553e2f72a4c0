/*
 * Shows one tank mix in a bottom sheet, and its view model is scoped to the host activity.
 * onCreateView inflates and checks the layout, builds the binding by hand and wires a RecyclerView
 * adapter to the two buttons. onViewCreated then asks the view model to load the mix named in the
 * arguments. It also observes mixDetails and title, so rows and heading fill in as the data
 * arrives. Selecting reports the loaded title to the parent fragment and then closes the sheet.
 */
package lornetro

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.MyOperationViewModelFactory
import app.ui.LorneTroDetailsBinding
import com.wellatec.myoperations.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * Bottom sheet listing one tank mix's products with their rates. Its parent fragment must
 * implement LorneTroSelectionListener, or the select button throws ClassCastException.
 */
class LorneTroDetailsFragment : BottomSheetDialogFragment() {
    /**
     * Obtained through activityViewModels, so every fragment of the same activity shares one
     * instance, and its LiveData outlives this sheet.
     */
    private val viewModel: LorneTroDetailsViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }
    /**
     * Set in onCreateView; null before then.
     */
    private var binding: LorneTroDetailsBinding? = null
    private var adapter: LorneTroAdapter? = null
    // Read by app/handlers/SwitchObserver (Java) kind 4.
    @JvmField var lorneTroDetailsAdapter: LorneTroAdapter? = null
    private var title: TextView? = null

    /**
     * Inflation throws NullPointerException naming the first missing view, checked in the order
     * below, before any listener is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tank_mix_details, container, false)

        // Every view of the layout is required; the first missing one is reported.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeButton = view.findViewById<ImageButton>(R.id.close_button)
            ?: throw missingView(R.id.close_button)
        val detailsRecyclerView = view.findViewById<RecyclerView>(R.id.details_recycler_view)
            ?: throw missingView(R.id.details_recycler_view)
        // This view and title_container are checked but not kept, because the binding constructor
        // takes only the root and four views.
        view.findViewById<LinearLayout>(R.id.product_rate_header)
            ?: throw missingView(R.id.product_rate_header)
        val selectLorneTroButton = view.findViewById<MaterialButton>(R.id.select_tank_mix_button)
            ?: throw missingView(R.id.select_tank_mix_button)
        val titleView = view.findViewById<TextView>(com.wellatec.mlt.R.id.title)
            ?: throw missingView(com.wellatec.mlt.R.id.title)
        view.findViewById<RelativeLayout>(R.id.title_container)
            ?: throw missingView(R.id.title_container)

        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        val boundView = LorneTroDetailsBinding(
            view as ConstraintLayout,
            closeButton,
            detailsRecyclerView,
            selectLorneTroButton,
            titleView,
        )
        binding = boundView
        title = boundView.title

        val recyclerView = boundView.detailsRecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        adapter = LorneTroAdapter(requireContext())
        // The same adapter instance as the private field, so rows submitted through either
        // reference show in this list.
        lorneTroDetailsAdapter = adapter
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager

        // Sends the title currently held by the view model, or an empty string if none has loaded
        // yet, before dismissing.
        boundView.selectLorneTroButton.setOnClickListener {
            (parentFragment as LorneTroSelectionListener).onLorneTroSelected(viewModel.title.value ?: "")
            dismiss()
        }

        boundView.closeButton.setOnClickListener { dismiss() }

        // Open dialog as expanded.
        (dialog as BottomSheetDialog).behavior.state = DEFAULT_POSITION

        return boundView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty name, which is passed to the repository query
        // unchanged.
        viewModel.loadLorneTroWithName(arguments?.getString("bundleKeytankMixDetailsId") ?: "")

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, though the
        // activity-scoped data remains.
        viewModel.mixDetails.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
        viewModel.title.observe(viewLifecycleOwner) {
            title?.text = it
        }
    }

    interface LorneTroSelectionListener {
        fun onLorneTroSelected(lorneTroName: String)
    }

    companion object {
        private const val DEFAULT_POSITION = BottomSheetBehavior.STATE_EXPANDED
    }
}
