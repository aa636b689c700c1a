/*
 * Stand-in for the design library's TabLayout, which no served package holds: a row of icon tabs,
 * one per page of a ViewPager; a tap on a tab shows its page, and the shown page's tab is marked.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            Tab tab = new Tab(getContext());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    // getTabAt
    public Tab a(int index) {
        return (Tab) getChildAt(index);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? Color.GRAY : Color.TRANSPARENT);
        }
    }

    public static class Tab extends ImageView {

        Tab(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_INSIDE);
        }

        // setIcon
        public Tab b(int resId) {
            setImageResource(resId);
            return this;
        }
    }
}
