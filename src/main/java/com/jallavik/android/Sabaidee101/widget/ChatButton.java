/*
 * A LinearLayout that inflates widget_chat_button into itself and lets callers set the label of
 * the TextView with ID button.
 */
package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavik.android.Sabaidee101.R;

public class ChatButton extends LinearLayout {

    private final Context mContext;
    private View mRootView;


    public ChatButton(Context context) {
        super(context);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mRootView is the ChatButton itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.widget_chat_button, this);
        mContext = context;
    }


    public ChatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = LayoutInflater.from(context).inflate(R.layout.widget_chat_button, this);
        mContext = context;
    }

    /**
     * Looks up the TextView on every call; this works only if the layout contains a TextView with
     * ID button.
     */
    public void setText(String text) {
        TextView textView = mRootView.findViewById(R.id.button);
        textView.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
