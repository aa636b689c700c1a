/*
 * Stand-in for the support library's alert dialog under its short name: hands on to
 * android.app.AlertDialog.
 */
package android.support.v7.a;

import android.app.AlertDialog;

public class o {
    private final AlertDialog dialog;

    o(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void show() {
        dialog.show();
    }
}
