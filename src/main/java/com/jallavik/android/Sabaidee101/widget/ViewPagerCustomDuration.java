package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The report's day pager: a ViewPager whose animated page changes take SCROLL_DURATION ms, so the
 * previous and next buttons move through the days at a steady pace.
 */
public class ViewPagerCustomDuration extends ViewPager {
    private static final int SCROLL_DURATION = 400;

    public ViewPagerCustomDuration(Context context) {
        this(context, null);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps ViewPager's own duration.
        }
    }
}
