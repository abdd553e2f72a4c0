/*
 * Reads the filter scope and type from the fragment arguments, builds the view model, then wires
 * two rows, displays and terminals, to the stored filters. Each row's click goes to a handler
 * given the row's checkbox. Each checkbox follows the repository's applied filters, reduced to one
 * Boolean and observed on the view lifecycle. onCreate must run before onCreateView, because
 * onCreateView reads the lateinit scope and type from the view model.
 */
package app.filter.devicetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickHandler
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

class DeviceTypeFilterFragment : Fragment() {
    /**
     * Assigned in onCreate. It is internal, so other classes in the module can reach it through
     * the fragment.
     */
    internal lateinit var viewModel: DeviceTypeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are required. A missing one throws IllegalArgumentException here, before the
        // view model's lateinit fields could be read unset.
        val filterScope = requireArguments().getString("device type filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("device type filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        // The provider is scoped to this fragment, so the factory builds a view model only when
        // none exists yet; later onCreate calls get the same instance.
        viewModel = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication).let {
            ViewModelProvider(this, it).get(DeviceTypeFilterViewModel::class.java)
        }
        // Scope and type are written on every onCreate. Repository queries and the toggled actions
        // read them from the view model.
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(
            R.layout.filter_device_type_fragment,
            container
        ).apply {
            findViewById<View>(R.id.filter_device_type_display_row).let { row ->
                row.findViewById<CheckBox>(R.id.filter_device_type_display_checkbox).let { checkbox ->
                    row.setOnClickListener(ViewClickHandler(checkbox, 4))
                    // Each emitted filter list becomes true when it holds a DISPLAYS entry.
                    // Observing on viewLifecycleOwner stops updates once the view is destroyed.
                    viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
                        .let(::DisplaySelectedFlow)
                        .asLiveData()
                        .observe(viewLifecycleOwner, DisplayToggleObserver(checkbox, this@DeviceTypeFilterFragment))
                }
            }
            // Mirrors the displays row, but uses ClickHandler and the TERMINALS key.
            findViewById<View>(R.id.filter_device_type_terminal_row).let { row ->
                row.findViewById<CheckBox>(R.id.filter_device_type_terminal_checkbox).let { checkbox ->
                    row.setOnClickListener(ClickHandler(checkbox, 4))
                    viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
                        .let(::TerminalSelectedFlow)
                        .asLiveData()
                        .observe(viewLifecycleOwner, TerminalToggleObserver(checkbox, this@DeviceTypeFilterFragment))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
