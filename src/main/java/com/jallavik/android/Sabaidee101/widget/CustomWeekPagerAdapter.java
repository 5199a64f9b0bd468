/*
 * Supplies the week fragments for CustomWeekPager: position p of 5199 shows the week p - 5198
 * weeks from the base date, so the last position shows the base date's own week. Each new fragment
 * gets the current selection and decor class, and its clicks are passed up to the listeners the
 * pager set. Live fragments are kept in a map by position, so the refresh methods can reach one
 * page or all of them.
 */
package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

import org.joda.time.DateTime;

public class CustomWeekPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PagerAdapter";
    /**
     * Filled in getItem and emptied in destroyItem, so it holds only pages whose fragments
     * currently exist.
     */
    HashMap<Integer, CustomWeekFragment> mPageReferenceMap;
    public DateTime selectedDateTime=new DateTime();
    private int currentPage= CustomWeekPager.NUM_OF_PAGES;

    private DateTime date;
    private OnDateClickListener onDateClickListener;
    private OnDateItemClickListener onDateItemClickListener;
    private Class customDecorAdaptor;
    private TypedArray typedArray;
    private Context context;

    public CustomWeekPagerAdapter(Context context,FragmentManager fm, DateTime date, TypedArray typedArray) {
        super(fm);
        this.date = date;
        this.typedArray = typedArray;
        this.context = context;

        mPageReferenceMap = new HashMap<Integer, CustomWeekFragment>();

    }

    public void setDecorAdaptor(Class customDecorAdaptor) {
        this.customDecorAdaptor = customDecorAdaptor;
    }

    @Override
    public Fragment getItem(int position) {
        CustomWeekFragment fragment = new CustomWeekFragment();
        if(customDecorAdaptor != null){
            fragment.setDecorAdaptor(customDecorAdaptor);
        }
        // Fragments built later inherit the latest selection, which each refresh call also stores
        // here.
        fragment.selectedDateTime=selectedDateTime;

        // Example: with 5199 pages, position 5198 gives index 0 (the base week) and position 5195
        // gives -3, which is 21 days before the base date.
        int index = position + 1 - getCount();
        Bundle bundle = new Bundle();
        if (index < 0) {
            bundle.putSerializable(CustomWeekFragment.DATE_KEY, getDiffDate(index));

        } else {
            bundle.putSerializable(CustomWeekFragment.DATE_KEY, getTodaysDate());
        }
        fragment.setOnDateChange(new OnDateClickListener() {
            @Override
            public void onChange(DateTime dateTime) {

                selectedDateTime=dateTime;
                // Stores the click so pages created afterwards show it, then reports it to the
                // pager.
                onDateClickListener.onChange(selectedDateTime);
            }
        });
        fragment.setOnDateItemChange(new OnDateItemClickListener() {
            @Override
            public void onChange(DateTime dateTime) {
                if (onDateItemClickListener != null) {
                    onDateItemClickListener.onChange(dateTime);
                }
            }
        });
        fragment.setArguments(bundle);

        mPageReferenceMap.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
        mPageReferenceMap.remove(position);
    }

    @Override
    public int getCount() {
        // One less than NUM_OF_PAGES: 5199 pages, positions 0 to 5198.
        return CustomWeekPager.NUM_OF_PAGES - 1;
    }

    private DateTime getTodaysDate() {
        return this.date;
    }

    private DateTime getDiffDate(int index) {
        return this.date.plusDays(index * 7);
    }

    public void setOnDateChange(OnDateClickListener onDateClickListener) {

        this.onDateClickListener = onDateClickListener;
    }

    public void setOnDateItemClickListener(OnDateItemClickListener onDateItemClickListener) {
        this.onDateItemClickListener = onDateItemClickListener;
    }

    /**
     * Each refresh method stores the date for future pages, then updates the fragment at
     * dayPosition. A position with no live fragment yields null from the map, and the caught
     * NullPointerException turns that into a no-op.
     */
    public void refreshDateTime(DateTime date,int dayPosition){
        this.selectedDateTime=date;
        if(mPageReferenceMap==null) return;
        try {
            CustomWeekFragment weekFragment = mPageReferenceMap.get(dayPosition);
            weekFragment.refreshDateTime(date);
        } catch (NullPointerException e) {
        }
    }

    public void refreshDrawableDateTime(DateTime date,int dayPosition){
        this.selectedDateTime=date;
        if(mPageReferenceMap==null) return;
        try {
            CustomWeekFragment weekFragment = mPageReferenceMap.get(dayPosition);
            weekFragment.refreshDrawableDateTime(date);
        } catch (NullPointerException e) {
        }
    }

    public void refreshWithoutDrawableDateTime(DateTime date,int dayPosition){
        this.selectedDateTime=date;
        if(mPageReferenceMap==null) return;
        try {
            CustomWeekFragment weekFragment = mPageReferenceMap.get(dayPosition);
            weekFragment.refreshWithoutDrawableDateTime(date);
        } catch (NullPointerException e) {
        }

    }

    public void refreshAllDateTime(DateTime date,int dayPosition){
        this.selectedDateTime=date;
        if(mPageReferenceMap==null) return;
        try {
            CustomWeekFragment weekFragment = mPageReferenceMap.get(dayPosition);
            weekFragment.refreshAllDateTime(date);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Iterates only the fragments in the map; pages that were never created or were already
     * destroyed are untouched.
     */
    public void refresh() {
        for (int index : mPageReferenceMap.keySet()) {
            CustomWeekFragment weekFragment = mPageReferenceMap.get(index);
            weekFragment.refresh();
        }
    }
}
