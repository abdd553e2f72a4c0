/*
 * Gives map settings fragments a MapSettingsSharedViewModel scoped to the host activity, so every
 * fragment there gets the same instance; the final onCreate keeps that setup from being
 * overridden.
 */
package mapsettings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.handlers.MyOperationViewModelFactory

open class MapSettingsBaseFragment : Fragment() {

    lateinit var mapSettingsSharedViewModel: MapSettingsSharedViewModel
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapSettingsSharedViewModel = ViewModelProvider(
            requireActivity(),
            MyOperationViewModelFactory(requireActivity().application),
        )[MapSettingsSharedViewModel::class.java]
    }
}
