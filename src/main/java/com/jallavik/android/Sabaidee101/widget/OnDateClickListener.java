/*
 * Callback through which the week fragment, adapter and pager pass on a changed date.
 */
package com.jallavik.android.Sabaidee101.widget;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onChange(DateTime date);
}
