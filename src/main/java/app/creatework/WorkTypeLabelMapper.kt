/*
 * Maps a work type to its display label through its string resource, using the fragment.
 */
package app.creatework

import machine.status.WorkType

class WorkTypeLabelMapper(private val fragment: CreateWorkFragment) : (WorkType) -> String {

    override fun invoke(value: WorkType): String = fragment.getString(value.stringRes)
}
