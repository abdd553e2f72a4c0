/*
 * Replaces the calendar view's events with each list passed in; throws if the fragment's binding
 * is null.
 */
package app.creatework

import com.applandeo.materialcalendarview.EventDay as CalendarDay

class CalendarEventsSetter(private val fragment: CreateWorkFragment) : (List<CalendarDay>) -> Unit {

    override fun invoke(value: List<CalendarDay>) {
        fragment.binding!!.calendar.setEvents(value)
    }
}
