/*
 * Wraps another RecyclerView adapter and places a full-width header before each section of its
 * items. setSections sorts the sections by their first item and works out each header's position
 * in the combined list. The type, bind and count methods then translate between combined positions
 * and the wrapped adapter's positions. A span-size lookup set on the RecyclerView's
 * GridLayoutManager gives headers the whole row and every other cell one span. Whole-set change
 * notices from the wrapped adapter are passed on as a full refresh.
 */
package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Wraps a grid's adapter and puts a full-width header row before each section. A section starts
 * at a position of the wrapped adapter; positions here count the headers too.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Headers use this view type, and the wrapped adapter's types are shifted up by one so they
     * stay separate from it.
     */
    private static final int SECTION_TYPE = Integer.MIN_VALUE;

    private final Context context;
    private final int sectionResourceId;
    private final int textResourceId;
    private final RecyclerView.Adapter baseAdapter;
    private Section[] sections = new Section[0];

    public static class Section {
        final int firstPosition;
        final CharSequence title;
        int sectionedPosition;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                            RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        // Only onChanged is overridden, so notices about item ranges in the wrapped adapter do not
        // reach this adapter.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        // The RecyclerView must already have a GridLayoutManager, or this cast throws
        // ClassCastException; a null manager makes the next line throw.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public void setSections(Section[] sections) {
        this.sections = sections.clone();
        // The array is cloned, so sorting leaves the caller's array order alone, but the Section
        // objects are shared and receive their sectionedPosition here.
        Arrays.sort(this.sections, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        for (int i = 0; i < this.sections.length; i++) {
            // Each earlier header pushes this one down by one place. With sections starting at
            // items 0 and 3, the headers land at positions 0 and 4.
            this.sections[i].sectionedPosition = this.sections[i].firstPosition + i;
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return sectionAt(position) != null;
    }

    private Section sectionAt(int position) {
        for (Section section : sections) {
            if (section.sectionedPosition == position) {
                return section;
            }
        }
        return null;
    }

    /**
     * Subtracts the number of headers before the position. With headers at 0 and 4, position 5 has
     * two headers before it and maps to item 3.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (Section section : sections) {
            if (section.sectionedPosition < sectionedPosition) {
                offset++;
            }
        }
        return sectionedPosition - offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(context).inflate(sectionResourceId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        // This undoes the +1 from getItemViewType, so the wrapped adapter gets back the type it
        // returned.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = sectionAt(position);
        if (section != null) {
            ((TextView) holder.itemView.findViewById(textResourceId)).setText(section.title);
        } else {
            // Holders for items come from the wrapped adapter's onCreateViewHolder, so they are
            // bound with the item's own position.
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both checks loop over every section, so each call costs time in proportion to the number
        // of sections.
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one header row to the wrapped adapter's item count.
        return baseAdapter.getItemCount() + sections.length;
    }
}
