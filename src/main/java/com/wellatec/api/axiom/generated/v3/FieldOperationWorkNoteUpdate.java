/*
 * Carries a single note string through a get/set pair; the getter returns null until setNote is
 * called.
 */
package com.wellatec.api.axiom.generated.v3;

public class FieldOperationWorkNoteUpdate extends Resource {

    private final static long serialVersionUID = 1L;
    protected String note;

    public String getNote() {
        return note;
    }

    public void setNote(String value) {
        this.note = value;
    }

}
