/*
 * Mutable holder for one note string, settable at construction and later.
 */
package com.android.taoboke.event;

public class NoteHolder {
    private String note;

    public NoteHolder(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
