/*
 * Base bottom sheet that shows a single-choice list built from its fragment arguments. onCreate
 * reads the request bundle, the title and the selected index, gets items and labels from the
 * subclass through getItems and getItemLabel, and builds the SelectionAdapter. onCreateView
 * inflates and binds the layout, and onViewCreated then sizes and fills the list. A tapped row is
 * handed to a SelectionRunnable after a delay. binding must be set in onCreateView before
 * onViewCreated reads it, and onDestroyView drops the adapter, its callback and the binding.
 */
package app.selection.ui

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.TextBinding
import com.wellatec.myoperations.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class SelectionBottomSheet<T> : BottomSheetDialogFragment() {

    private var binding: TextBinding? = null

    /**
     * Argument
     */
    protected var requestBundle: Bundle? = null

    private var title: String? = null

    private var adapter: SelectionAdapter<T>? = null

    /**
     * Callback for a chosen row, with an optional bundle, the position and the item.
     */
    interface ItemSelectedListener<T> {
        fun onItemSelected(data: Bundle?, position: Int, item: T)
    }

    protected abstract fun getItemLabel(item: T): String

    protected abstract fun getItems(): List<T>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedCornersDialogTheme)
        requestBundle = arguments?.getBundle("request bundle")
        title = arguments?.getString("title")

        // When there are no items no adapter is built, and the list is left without one.
        getItems()?.let {
            adapter = SelectionAdapter(it) { item -> getItemLabel(item) }
        }

        // The index defaults to 0 when there are no arguments or no key; a negative index keeps
        // the adapter's -1, so no row is checked.
        val selectedIndex = arguments?.getInt("selected index", 0) ?: 0
        if (selectedIndex > -1) {
            adapter?.selectedPosition = selectedIndex
        }

        // The selection is posted on a Handler to run 300 ms later instead of at once.
        adapter?.onRowSelected = { position, item ->
            Handler().postDelayed(SelectionRunnable(this, position, item), 300)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_selection_layout, null, false)
        // Binds the layout and fails on the first missing child view
        var missingId = R.id.bottomSheetList
        if (view.findViewById<RecyclerView>(R.id.bottomSheetList) != null) {
            val layout = view as ConstraintLayout
            val titleLabel = view.findViewById<TextView>(R.id.title_label)
            if (titleLabel != null) {
                binding = TextBinding(layout, titleLabel)
                return layout
            }
            // This is reached only when the list exists but the title label does not, so the
            // exception names the title label.
            missingId = R.id.title_label
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.onRowSelected = null
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let {
            // binding was set in onCreateView, which either binds it or throws.
            binding!!.textView.text = title
        }

        val recyclerView = view.findViewById<View>(R.id.bottomSheetList) as RecyclerView

        // the list wraps its content unless its rows would take half of the display height or more
        recyclerView.let {
            val layoutParams = it.layoutParams
            val metrics = DisplayMetrics()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            activity?.let { activity ->
                adapter?.let { adapter ->
                    activity.windowManager.defaultDisplay.getMetrics(metrics)

                    // Example: 10 rows of 120 px make 1200 px; on a 2000 px display that is not
                    // below 1000, so the list is capped at 1000 px.
                    if (adapter.items.size.toFloat() * getResources().getDimension(R.dimen.bottom_sheet_selectable_row_height) < metrics.heightPixels / 2) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        layoutParams.height = metrics.heightPixels / 2
                    }
                }
            }

            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(view.context)
            it.addItemDecoration(DividerItemDecoration(it.context, LinearLayoutManager.VERTICAL))
            adapter?.let { adapter ->
                it.scrollToPosition(adapter.selectedPosition)
                it.setAdapter(adapter)
            }
        }
    }
}
