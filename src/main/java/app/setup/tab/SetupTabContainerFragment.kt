/*
 * Hosts the setup tab and implements Navigator by delegating to a NavigatorImpl. That navigator is
 * bound to this fragment's child manager and opens the landing destination once the view exists.
 * The setup ViewModel is taken from the parent fragment's store. Each time the fragment resumes,
 * it hands the helper a new-feature overlay if one is pending for the setup tab.
 */
package app.setup.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.handlers.MyOperationViewModelFactory
import app.newfeature.NewFeatures
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import navigation.Destination
import navigation.Navigator
import navigation.NavigatorImpl

class SetupTabContainerFragment : Fragment(), Navigator {

    /**
     * Both Navigator overrides forward to this instance, so the container and its child screens
     * share one back stack.
     */
    @JvmField val navigator = NavigatorImpl()

    lateinit var viewModel: SetupTabViewModel

    lateinit var snackbarContainer: CoordinatorLayout

    override fun popBackStack() {
        navigator.popBackStack()
    }

    override fun navigate(destination: Destination, bundle: Bundle?) {
        navigator.navigate(destination, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed to the parent fragment's store, so other fragments that fetch SetupTabViewModel
        // from that same owner get this instance.
        viewModel = ViewModelProvider(requireParentFragment(),
                MyOperationViewModelFactory(
                        requireContext().applicationContext as MyOperationApplication))[SetupTabViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.setup_tab_fragment_container, container, false)
        // onResume reads this field, which is safe because onCreateView always runs before
        // onResume.
        snackbarContainer = root.findViewById(R.id.snackbar_container)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before any overlay is enqueued.
        viewModel.helper.setPaused(true)
        val pendingNews = NewFeatures.findPendingFeature(DashboardTab.SETUP)
        if (pendingNews != null) {
            // The overlay is created fresh on each resume in which a feature is still pending for
            // SETUP.
            val featureOverlay = NewFeatures.createFeatureOverlay(requireContext(), pendingNews, snackbarContainer, parentFragmentManager)
            viewModel.helper.enqueue(featureOverlay)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before navigate, because NavigatorImpl performs its transactions
        // through this manager.
        navigator.fragmentManager = childFragmentManager
        navigator.navigate(Destination.LANDING, null)
    }

}
