/*
 * Stand-in for the support library's FragmentPagerAdapter under its short name: support-v4 r7's
 * FragmentPagerAdapter, with its callbacks under the short names that the app overrides.
 */
package android.support.v4.app;

public abstract class aj extends FragmentPagerAdapter {

    public aj(y fm) {
        super(fm.manager);
    }

    // getItem
    public abstract o a(int position);

    // getCount
    public abstract int b();

    // getPageTitle
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
