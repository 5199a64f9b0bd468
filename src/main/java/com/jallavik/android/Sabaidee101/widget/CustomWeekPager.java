/*
 * Shows a swipeable pager of week pages: the last page holds the week of the moment the pager was
 * built, and each earlier page steps back one week. The pager builds a CustomWeekPagerAdapter,
 * starts on that last page, and relays the adapter's date clicks and item clicks to the listeners
 * set on it. On a date click, or on setDate, it works out how many weeks back the chosen date lies
 * and maps that to a page index. It then posts a delayed redraw of the pages around that index
 * through the adapter. Listeners may be set at any time, because each one is null-checked when it
 * fires.
 */
package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jallavik.android.Sabaidee101.R;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class CustomWeekPager extends ViewPager {

    private static final String TAG = "WeekCalendar";
    /**
     * Shared by every pager and adapter. Set to 5200 when a pager is created.
     */
    public static int NUM_OF_PAGES;
    /**
     * Last date picked by a click or by setDate; the refresh calls below pass it to the adapter.
     */
    public DateTime selectedDateTime=new DateTime();
    private OnDateClickListener onDateClickListener;
    private OnDatePageChangeListener onDatePageChangeListener;
    private OnDateItemClickListener onDateItemClickListener;
    private CustomWeekPagerAdapter adapter;
    /**
     * Styled attributes from the layout; stays null when the pager is built in code, and is passed
     * to the adapter either way.
     */
    private TypedArray typedArray;

    public CustomWeekPager(Context context) {
        super(context);
        initialize(null);
    }

    public CustomWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WeekCalendar);
        }
        // Must be written before the adapter is built, because the adapter reads it for its page
        // count and its starting page.
        NUM_OF_PAGES = 5200;
        // The id comes from idCheck: the lowest positive id not yet found in this view or its
        // children.
        setId(idCheck());
        initPager(new DateTime());

    }

    private void initPager(final DateTime date) {
        // The context must be an AppCompatActivity, because its support fragment manager hosts the
        // week fragments; any other context fails this cast.
        adapter = new CustomWeekPagerAdapter(getContext(),((AppCompatActivity) getContext()).getSupportFragmentManager(), date, typedArray);
        adapter.setOnDateChange(new OnDateClickListener() {
            @Override
            public void onChange(final DateTime dateTime) {
                selectedDateTime=dateTime;
                DateTime sunday = null;
                DateTime today=new DateTime();
                // Joda numbers Monday 1 to Sunday 7, so this is the Sunday before the current
                // week's Monday and weeks here run Sunday to Saturday; when today is a Sunday (7),
                // today starts its own week.
                sunday=today.withDayOfWeek(1).plusDays(-1);
                if(today.getDayOfWeek()==0||today.getDayOfWeek()==7){
                    sunday=today;
                }
                long sundayTime=sunday.toLocalDate().toDate().getTime();
                long selectedDateTimeTime=selectedDateTime.toLocalDate().toDate().getTime();
                // number of weeks the selected date lies before the current week
                final int diffDay;
                // Only dates before this week's Sunday move off the last page. Example: a Tuesday
                // nine days before that Sunday gives 9/7 = 1, plus 1 because it is not a Sunday,
                // so it lies 2 weeks back. A Sunday seven days before gives exactly 1.
                if(sundayTime>selectedDateTimeTime){
                    int day=0;
                    if(!(selectedDateTime.getDayOfWeek()==0||selectedDateTime.getDayOfWeek()==7)){
                        day=1;
                    }
                    // Counted in days, as a clock change makes a week of millis an hour off.
                    diffDay=Days.daysBetween(selectedDateTime.toLocalDate(), sunday.toLocalDate()).getDays()/7+day;
                }
                else {
                    diffDay=0;
                }

                // The selected page is NUM_OF_PAGES - 2 - diffDay, which is 5198 for the current
                // week. After 100 ms on this thread's looper, the pages on either side of it are
                // redrawn with the new selection; by then the outer listener below has already
                // been told.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        adapter.refreshDrawableDateTime(selectedDateTime,(NUM_OF_PAGES - 2 - diffDay)+1);
                        adapter.refreshDrawableDateTime(selectedDateTime,(NUM_OF_PAGES - 2 - diffDay)-1);
                    }
                }, 100);

                if (onDateClickListener != null) {
                    onDateClickListener.onChange(selectedDateTime);
                }
            }
        });
        adapter.setOnDateItemClickListener(new OnDateItemClickListener() {
            @Override
            public void onChange(DateTime dateTime) {
                if (onDateItemClickListener != null) {
                    onDateItemClickListener.onChange(dateTime);
                }
            }
        });
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onDatePageChangeListener != null) {
                    onDatePageChangeListener.onChange(state);
                }

                // State 0 is ViewPager's idle state: once a swipe settles, the page that ended up
                // current is refreshed with the selection one millisecond later.
                if (state == 0) {
                    final int position=getCurrentItem();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            adapter.refreshWithoutDrawableDateTime(selectedDateTime,position);
                        }
                    }, 1);

                }

            }
        });
        setAdapter(adapter);
        // 5200 is past the last position (the count is 5199), so the pager settles on its last
        // page, the current week.
        setCurrentItem(NUM_OF_PAGES);

    }

    /**
     * Counts up from 1 and returns the first id that findViewById does not find in this view or
     * its children.
     */
    private int idCheck() {
        int id = 0;
        while (findViewById(++id) != null) ;
        return id;
    }

    public void setOnDateChange(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnDatePageChangeListener(OnDatePageChangeListener onDatePageChangeListener) {
        this.onDatePageChangeListener = onDatePageChangeListener;
    }

    public void setOnDateItemClickListener(OnDateItemClickListener onDateItemClickListener) {
        this.onDateItemClickListener = onDateItemClickListener;
    }

    /**
     * Selects a date from code. It counts the weeks back the same way as a click, then after 1 ms
     * moves to that week's page and fully redraws it; a date in this week or later lands on the
     * last page.
     */
    public void setDate(final DateTime date) {
        selectedDateTime=date;
        DateTime sunday = null;
        DateTime today=new DateTime();

        sunday=today.withDayOfWeek(1).plusDays(-1);
        if(today.getDayOfWeek()==0||today.getDayOfWeek()==7){
            sunday=today;
        }
        long sundayTime=sunday.toLocalDate().toDate().getTime();
        long selectedDateTimeTime=selectedDateTime.toLocalDate().toDate().getTime();
        // number of weeks the selected date lies before the current week
        final int diffDay;
        if(sundayTime>selectedDateTimeTime){
            int day=0;
            if(!(selectedDateTime.getDayOfWeek()==0||selectedDateTime.getDayOfWeek()==7)){
                day=1;
            }
            diffDay=Days.daysBetween(selectedDateTime.toLocalDate(), sunday.toLocalDate()).getDays()/7+day;
        }
        else {
            diffDay=0;
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                setCurrentItem((NUM_OF_PAGES - 2 - diffDay));
                adapter.refreshAllDateTime(selectedDateTime,(NUM_OF_PAGES - 2 - diffDay));
            }
        }, 1);

    }

    /**
     * Only fragments the adapter creates after this call get the decor class.
     */
    public void setDecorAdaptor(Class customDecorAdaptor) {
        adapter.setDecorAdaptor(customDecorAdaptor);
    }

    /**
     * Refreshes every week fragment the adapter currently tracks.
     */
    public void refresh() {
        adapter.refresh();
    }
}
