package calendar

import androidx.fragment.app.Fragment

/**
 * Calendar tab of the field details pager; DispatchObserver loads contributed work images into it.
 */
class CalendarFragment : Fragment()
