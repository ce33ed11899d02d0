// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** Why an item can't be picked, and whether the picker tells it in a toast or a dialog. */
public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;
    private final int form;
    private final String title, message;

    public IncapableCause(String message) { this(TOAST, null, message); }

    public IncapableCause(int form, String message) { this(form, null, message); }

    public IncapableCause(int form, String title, String message) {
        this.form = form;
        this.title = title;
        this.message = message;
    }

    public int getForm() { return form; }

    public String getTitle() { return title; }

    public String getMessage() { return message; }
}
