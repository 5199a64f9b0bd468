/*
 * Callback the pager fires with ViewPager's scroll state each time that state changes.
 */
package com.jallavik.android.Sabaidee101.widget;

public interface OnDatePageChangeListener {
    void onChange(int position);
}
