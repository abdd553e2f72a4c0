/*
 * Shows one switch that turns the "enabled" archived filter on or off for a filter scope and type
 * passed in the fragment arguments. onCreate stores both strings on the ArchivedFilterViewModel,
 * which has to happen before onCreateView reads them. A click inserts or deletes the filter
 * through the view model's repository. The switch's checked state is then set from
 * ArchivedSwitchStateFlow over the observed filters, so the stored data decides what it shows.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

class ArchivedFilterFragment : Fragment() {

    lateinit var viewModel: ArchivedFilterViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key fails here rather than leaving the view model's lateinit properties unset.
        val filterScope = requireArguments().getString("archived filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")

        val filterType = requireArguments().getString("archived filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")

        val appContext = requireContext().applicationContext as MyOperationApplication

        val factory = MyOperationViewModelFactory(appContext)

        viewModel = ViewModelProvider(this, factory)[ArchivedFilterViewModel::class.java].apply {
            this.filterScope = filterScope
            this.filterType = filterType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.filter_archived_fragment, container)

        val switch = view.findViewById<SwitchCompat>(R.id.filter_archived_switch).apply {
            setOnClickListener {
                // By the time the listener runs, isChecked already holds the new state, so checked
                // means insert and unchecked means delete.
                if (isChecked) {
                    viewModel.archivedSelectJob()
                } else {
                    viewModel.archivedDeselectJob()
                }
            }
        }

        ArchivedSwitchStateFlow(
            viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
        ).asLiveData().observe(viewLifecycleOwner) {
            switch.isChecked = it
        }

        return view
    }
}
