package app.data.dao

import kotlinx.coroutines.flow.Flow as x0_2
import app.model.StaffEntity as NoteEntity

/**
 * DAO interface for the Note
 *
 */
interface NoteStore {
    /**
     * Returns a non-null list of non-null notes, even though the account id may be null.
     */
    fun listNotes(accountId: String?): ArrayList<String>
    fun tagNote(id: String?, tag: List<String?>?)
    fun saveNotes(notes: ArrayList<NoteEntity?>?)
    fun observeNotes(id: String?): x0_2<List<NoteEntity?>?>?
    fun observeNote(id: String?): x0_2<NoteEntity?>?

    fun saveStaff(staff: List<NoteEntity>) = saveNotes(ArrayList<NoteEntity?>(staff))

    /** Server ids of the org's stored staff. */
    fun listStaffIds(orgId: String?): List<String> = listNotes(orgId)

    /** Deletes the org's staff with these server ids. */
    fun replaceStaffIds(orgId: String?, serverIds: List<String>) = tagNote(orgId, serverIds)
}
