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
    fun listNotes(accountId: String?): ArrayList<NoteEntity>
    fun tagNote(id: String?, tag: List<String?>?)
    fun saveNotes(notes: ArrayList<NoteEntity?>?)
    fun observeNotes(id: String?): x0_2<List<NoteEntity?>?>?
    fun observeNote(id: String?): x0_2<NoteEntity?>?
}
