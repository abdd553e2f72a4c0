package navhost

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.wellatec.myoperations.R

/**
 * The controller of the activity's nav_host_fragment; works from onCreate on, after setContentView.
 */
object NavControllerLookup {
    @JvmStatic
    fun findNavController(activity: AppCompatActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
