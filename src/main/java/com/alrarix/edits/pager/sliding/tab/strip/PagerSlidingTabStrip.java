/*
 * Draws a tab row for a ViewPager inside a horizontal scroll view. setViewPager builds one centred
 * TextView per adapter page title and listens to the pager. Scrolling updates currentPosition and
 * currentOffset, which onDraw uses to slide the indicator between neighbouring tabs, and selecting
 * a page recolours the titles. Tab titles are read only when setViewPager runs.
 */
package com.alrarix.edits.pager.sliding.tab.strip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsanor.man.fit.body.photo.editor.R;

import androidx.core.content.ContextCompat;

/**
 * Scrolling row of tabs, one per page title of a ViewPager, with a bar under the current page
 * that follows the swipe. Tapping a tab opens its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    // Typeface and style of the tab titles, applied by updateTabStyles().
    public Typeface tabTypeface;
    public int tabTypefaceStyle = Typeface.BOLD;
    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager pager;
    /**
     * The page the swipe starts from and the fraction (0-1) travelled toward the next one, as last
     * reported by onPageScrolled.
     */
    public int currentPosition;
    public float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width when the tabs are
        // narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the indicator bar would never be
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.green_color2));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Keeps the moving tab about a third of the strip width from the left edge:
                    // left 300, width 200, offset 0.5 and strip 900 scroll to 100.
                    smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }
        });
        // Clears the old tabs so that calling again rebuilds the row for the current adapter.
        tabsContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    // Restyles every tab: the chosen typeface, and the current page's title highlighted.
    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // A null tabTypeface falls back to the default family in tabTypefaceStyle.
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == pager.getCurrentItem() ? R.color.green_color2 : R.color.green_color1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates both edges toward the next tab: a tab at 0-200, the next at 200-350 and
        // offset 0.25 give a bar from 50 to 237.5.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // 3 dp tall, flush with the bottom edge.
        float barHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - barHeight, right, getHeight(), indicatorPaint);
    }
}
