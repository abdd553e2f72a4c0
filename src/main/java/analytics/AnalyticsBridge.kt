package analytics

import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of an inline creation list screen: holds its root layout. */
class AnalyticsBridge(val root: ConstraintLayout)
