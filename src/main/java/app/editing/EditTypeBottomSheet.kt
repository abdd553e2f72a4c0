/*
 * Bottom sheet that lists the edit types given in its arguments and, when one is tapped, closes
 * and returns the choice to the target fragment through onActivityResult with request code 5500.
 * newInstance packs every input into the arguments Bundle, and onViewCreated reads the edit list
 * back and sets up the adapter, with the fragment itself as the click listener. Old-style types
 * return only the type and a flag. Other types also carry the group-by operations, operation type,
 * title and group-by path copied from the arguments. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package app.editing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.RecyclerBinding
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.data.pojo.DataEditingType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditTypeBottomSheet : BottomSheetDialogFragment(), AdapterView.OnItemClickListener {
    companion object Factory {
        fun newInstance(
            operationType: String,
            groupByTypeTitle: String,
            groupByPath: String,
            supportedEdits: List<DataEditingType>,
            groupByFieldOperations: List<DataEditingGroupByFieldOperation>,
        ) = EditTypeBottomSheet().apply {
            // These keys must match the ones read in onViewCreated and onItemClick; a mismatch
            // yields null extras or an empty list rather than an error.
            val editArgs = Bundle().also {
                it.putParcelableArray("bundleKeySupportedEdits", supportedEdits.toTypedArray())
                it.putParcelableArrayList("bundleKeyGroupByFieldOperations",
                    ArrayList(groupByFieldOperations))
                it.putString("bundleKeyOperationType", operationType)
                it.putString("bundleKeyGroupByTypeTitle", groupByTypeTitle)
                it.putString("bundleKeyGroupBy", groupByPath)
            }
            arguments = editArgs
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after they
     * are destroyed; onViewCreated requires it to be non-null.
     */
    private var binding: RecyclerBinding? = null

    /**
     * Filled in onViewCreated; onItemClick indexes it by adapter position, which works because the
     * adapter receives this same list.
     */
    private var editTypes: List<DataEditingType> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_editing, null, false)
        // Both views are required; report the first one that is missing
        var missingId = R.id.edit_title
        if (view.findViewById<TextView>(R.id.edit_title) != null) {
            missingId = R.id.recycler_view
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                // The root of bottom_sheet_editing must be a ConstraintLayout; any other root type
                // makes this cast throw.
                val layout = view as ConstraintLayout
                binding = RecyclerBinding(layout, recyclerView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedEditType = editTypes[position]
        // The sheet is dismissed first, and the result is still delivered later in this same call.
        dismiss()
        if (selectedEditType.oldStyle) {
            // With no target fragment set, the selection is dropped and no result is sent.
            targetFragment?.let { target ->
                Intent().apply {
                    putExtra("bundleKeyEditType", selectedEditType as Parcelable)
                    putExtra("editTypeOldStyle", true)
                }.also {
                    target.onActivityResult(5500, Activity.RESULT_OK, it)
                }
            }
        } else {
            Intent().apply {
                putExtra("editTypeOldStyle", false)
                putExtra("bundleKeyEditType", editTypes[position] as Parcelable)
                // Copied unchanged from the arguments; each value is null if the sheet was built
                // without newInstance.
                putExtra("bundleKeyGroupByFieldOperations",
                arguments?.getParcelableArrayList<Parcelable>("bundleKeyGroupByFieldOperations"))
                putExtra("bundleKeyOperationType",
                    arguments?.getString("bundleKeyOperationType"))
                putExtra("bundleKeyGroupByTypeTitle",
                    arguments?.getString("bundleKeyGroupByTypeTitle"))
                putExtra("bundleKeyGroupBy",
                    arguments?.getString("bundleKeyGroupBy"))
            }.also {
                targetFragment?.onActivityResult(
                    5500,
                    Activity.RESULT_OK,
                    it
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty list, so the sheet then shows no rows.
        editTypes = arguments?.getParcelableArray("bundleKeySupportedEdits")
            ?.map { it as DataEditingType }
            ?: emptyList()
        binding!!.apply {
            recyclerView.adapter =
                EditTypeAdapter(requireContext(), editTypes, this@EditTypeBottomSheet)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
