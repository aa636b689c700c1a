/*
 * Stand-in for the support library's activity base under its short name: a support-v4 r7
 * FragmentActivity whose f() gives its fragment manager.
 */
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.y;

public class q extends FragmentActivity {

    // getSupportFragmentManager
    public y f() {
        return new y(getSupportFragmentManager());
    }
}
