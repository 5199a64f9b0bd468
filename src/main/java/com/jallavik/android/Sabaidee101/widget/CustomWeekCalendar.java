/*
 * A vertical layout with a CustomWeekPager on top and a seven-column grid of short weekday names
 * below it. Each part sits in its own wrapper LinearLayout. The public setters forward the date,
 * the listeners, the decorator class and refresh calls to the pager, so the pager holds all date
 * state. This class only builds the layout and the weekday header.
 */
package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallavik.android.Sabaidee101.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class CustomWeekCalendar extends LinearLayout {

    private static final String TAG = "WeekCalendarTAG";
    private GridView daysName;
    private CustomWeekPager weekPager;
    private OnDateClickListener listener;
    private TypedArray typedArray;
    private OnDateItemClickListener onDateItemClickListener;

    public CustomWeekCalendar(Context context) {
        super(context);
        init(null);
    }

    public CustomWeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomWeekCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * The single-argument constructor passes null attrs; otherwise the XML attributes are passed
     * on to both wrappers and to the pager.
     */
    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Both wrappers share these params, each with weight 1, so they split the available height
        // between them.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        LinearLayout pagerLayout = new LinearLayout(this.getContext(), attrs);
        pagerLayout.setLayoutParams(params);
        // The pager is always created here, so the null checks in the setters below only matter if
        // this assignment is removed.
        weekPager = new CustomWeekPager(this.getContext(), attrs);
        pagerLayout.addView(weekPager);
        daysName = getDaysNames();
        LinearLayout gridLayout = new LinearLayout(this.getContext(), attrs);
        gridLayout.setLayoutParams(params);
        gridLayout.addView(daysName);
        addView(pagerLayout);
        addView(gridLayout);
    }



    public void setDate(DateTime dateTime){
        weekPager.setDate(dateTime);
    }

    public void addOnPageChangeListener(ViewPager.SimpleOnPageChangeListener listener) {
        if (weekPager != null)
            weekPager.addOnPageChangeListener(listener);
    }

    public void setOnDateClickListener(OnDateClickListener dateChange) {
        if (weekPager != null)
            weekPager.setOnDateChange(dateChange);
    }

    public void setOnDatePageChangeListener(OnDatePageChangeListener listener){
        if(weekPager != null)
            weekPager.setOnDatePageChangeListener(listener);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener){
        if(weekPager != null)
            weekPager.setOnDateItemClickListener(listener);
    }

    /**
     * Assigns daysName itself and returns it, and init assigns the result again.
     */
    private GridView getDaysNames() {
        daysName = new GridView(getContext());
        // An empty StateListDrawable as selector shows no highlight when a weekday cell is
        // pressed.
        StateListDrawable selector = new StateListDrawable();
        daysName.setSelector(selector);
        daysName.setNumColumns(7);
        daysName.setAdapter(new BaseAdapter() {
            // Names are fetched once, for the default locale at the moment the adapter is built.
            private String[] days = getWeekDayNames();

            @Override
            public int getCount() {
                return days.length;
            }

            @Override
            public String getItem(int position) {
                return days[position];
            }

            @Override
            public long getItemId(int position) {
                // All items share ID 0, which is enough for a fixed, unchanging header.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = convertView;
                // A recycled cell is reused; a new cell is inflated without a parent, so the
                // layout params of the item's root are not applied.
                if(view==null)
                    view = LayoutInflater.from(getContext()).inflate(R.layout.week_day_grid_item, null);
                TextView textView = view.findViewById(R.id.daytext);
                // Dots are stripped, so a short name such as "Mon." is shown as "Mon".
                String text = days[position].replace(".", "");
                textView.setText(text);

                return view;
            }

            // Short weekday names; index 0 of DateFormatSymbols is empty and dropped
            private String[] getWeekDayNames() {
                String[] days = DateFormatSymbols.getInstance().getShortWeekdays();
                List<String> daysList = new ArrayList<>(Arrays.asList(days));
                // The array is indexed by Calendar.SUNDAY (1) to SATURDAY (7), so the seven
                // remaining names always start with Sunday, whatever the locale's first day of the
                // week.
                daysList.remove(0);
                days = new String[daysList.size()];
                daysList.toArray(days);
                return days;
            }
        });
        return daysName;
    }

    /**
     * The class is handed to the pager unchanged; this method has no null check on the pager.
     */
    public void setDecorAdaptor(Class clazz) {
        weekPager.setDecorAdaptor(clazz);
    }

    public void refresh() {
        weekPager.refresh();
    }


}
