/*
 * Marker type that SubMenuActivity checks when deciding whether the up arrow finishes the screen.
 */
package submenu

import androidx.fragment.app.Fragment

abstract class SubMenuFragment : Fragment()
