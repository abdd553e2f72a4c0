/*
 * Serves as an abstract base for setup tab screens, adding nothing to Fragment.
 */
package app.setuptab.ui

import androidx.fragment.app.Fragment

abstract class SetupTabFragment : Fragment()
