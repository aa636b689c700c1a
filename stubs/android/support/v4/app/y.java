/*
 * Stand-in for the support library's fragment manager under its short name: wraps support-v4
 * r7's FragmentManager so that aj can hand it on.
 */
package android.support.v4.app;

public class y {
    final FragmentManager manager;

    public y(FragmentManager manager) {
        this.manager = manager;
    }
}
