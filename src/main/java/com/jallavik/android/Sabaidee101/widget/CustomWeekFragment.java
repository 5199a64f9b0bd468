/*
 * Shows one week as a seven-cell GridView and tracks which day is selected. onCreateView reads a
 * DateTime from the arguments, fills days with the midnights of that week's Sunday through
 * Saturday, and attaches a BaseAdapter that draws each day of the month. The adapter marks the
 * cell whose date equals selectedDateTime's date. A tap stores the tapped day, redraws the grid
 * and calls whichever of the two listeners are set. The refresh methods change the selection from
 * outside, and they redraw only after onCreateView has created the adapter.
 */
package com.jallavik.android.Sabaidee101.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jallavik.android.Sabaidee101.R;

import org.joda.time.DateTime;

/**
 * One page of CustomWeekPager: the seven days, Sunday to Saturday, of the week that holds the
 * date in its arguments, with the selected day marked. A tap selects the day and reports it to
 * both listeners.
 */
public class CustomWeekFragment extends Fragment {
    public static final String DATE_KEY = "date_key";

    /**
     * This is compared by calendar date only, so its time of day never affects which cell is
     * marked.
     */
    public DateTime selectedDateTime = new DateTime();

    private Class customDecorAdaptor;
    private OnDateClickListener onDateClickListener;
    private OnDateItemClickListener onDateItemClickListener;
    /**
     * This is filled in onCreateView; until then every slot is null.
     */
    private final DateTime[] days = new DateTime[7];
    private BaseAdapter adapter;

    /** The decoration class a caller may give; no screen of the app gives one. */
    public void setDecorAdaptor(Class customDecorAdaptor) {
        this.customDecorAdaptor = customDecorAdaptor;
    }

    public void setOnDateChange(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnDateItemChange(OnDateItemClickListener onDateItemClickListener) {
        this.onDateItemClickListener = onDateItemClickListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DateTime date = (DateTime) requireArguments().getSerializable(DATE_KEY);
        // Joda numbers Monday 1 through Sunday 7. A Wednesday goes to that week's Monday and then
        // back one day to the Sunday before it; a Sunday stays as it is.
        DateTime sunday = date.getDayOfWeek() == 7 ? date : date.withDayOfWeek(1).minusDays(1);
        for (int i = 0; i < 7; i++) {
            // Truncating to midnight makes each cell a whole day, and a tap then selects that
            // midnight.
            days[i] = sunday.plusDays(i).withTimeAtStartOfDay();
        }
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_week, container, false);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return days.length;
            }

            @Override
            public DateTime getItem(int position) {
                return days[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cell view is reused when the grid offers one, so only the text and the
                // selected state are set on each call.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.week_day_grid_item, parent, false);
                TextView text = view.findViewById(R.id.daytext);
                text.setText(String.valueOf(days[position].getDayOfMonth()));
                text.setSelected(days[position].toLocalDate().equals(selectedDateTime.toLocalDate()));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The selection is stored before the redraw, so the cell that was tapped is the one
            // marked and the listeners receive the same date.
            selectedDateTime = days[position];
            adapter.notifyDataSetChanged();
            if (onDateClickListener != null) {
                onDateClickListener.onChange(selectedDateTime);
            }
            if (onDateItemClickListener != null) {
                onDateItemClickListener.onChange(selectedDateTime);
            }
        });
        return grid;
    }

    /** Draws the days again. */
    public void refresh() {
        // adapter is null before onCreateView, so calling this early does nothing instead of
        // throwing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshDateTime(DateTime date) {
        selectedDateTime = date;
        refresh();
    }

    public void refreshDrawableDateTime(DateTime date) {
        refreshDateTime(date);
    }

    /** Takes the selection without drawing it; the next refresh shows it. */
    public void refreshWithoutDrawableDateTime(DateTime date) {
        // If the adapter already exists, the grid keeps showing the old mark until refresh or
        // another redraw runs.
        selectedDateTime = date;
    }

    public void refreshAllDateTime(DateTime date) {
        refreshDateTime(date);
    }
}
