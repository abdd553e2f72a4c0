/*
 * Supplies AxiomJsonCodec with the Jackson type references for FieldOperationWorkNote, covering
 * both a single note and a list of notes.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.fasterxml.jackson.core.type.TypeReference

public class FieldOperationWorkNoteTypes: AxiomJsonCodec<FieldOperationWorkNote>() {

    override fun listTypeReference(): TypeReference<List<FieldOperationWorkNote>> = listType

    override fun itemTypeReference(): TypeReference<FieldOperationWorkNote> = singleType

    private val singleType = FieldOperationWorkNoteType()

    private val listType = FieldOperationWorkNoteListType()

    /**
     * Named subclasses keep the full generic type at runtime, which an erased class literal could
     * not.
     */
    public class FieldOperationWorkNoteType: TypeReference<FieldOperationWorkNote>()

    public class FieldOperationWorkNoteListType: TypeReference<List<FieldOperationWorkNote>>()
}
