package analytics

import androidx.fragment.app.Fragment
import app.handlers.AnalyticsHelper
import com.wellatec.myoperations.MyOperationApplication

/** The app's analytics logger, reached from a fragment that is attached to its context. */
fun Fragment.analyticsLogger(): AnalyticsHelper =
    (requireContext().applicationContext as MyOperationApplication).analytics
