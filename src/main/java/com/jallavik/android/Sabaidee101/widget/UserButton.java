package com.jallavik.android.Sabaidee101.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallavik.android.Sabaidee101.R;
import com.jallavik.android.Sabaidee101.model.Avatar;
import com.jallavik.android.Sabaidee101.model.User;

/**
 * A member's round avatar button. Built in code it is widget_user_button, whose selected mark
 * shows the current member; placed in a layout it is widget_user_bubble_button, which also shows
 * the member's name.
 */
public class UserButton extends LinearLayout {

    public UserButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_user_button, this);
    }

    public UserButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_user_bubble_button, this);
    }

    public void setUserIcon(User user) {
        Integer avatar = Avatar.Companion.getMap().get(user.getAvatarCode() + "_large");
        Glide.with(getContext()).load(avatar).fallback(R.mipmap.avatar_large_1).into((ImageView) findViewById(R.id.avatar));
        TextView name = findViewById(R.id.name);
        if (name != null) {
            name.setText(user.getName());
        }
    }

    public void setUserSelected(Boolean selected) {
        setSelected(selected);
        View mark = findViewById(R.id.selected);
        if (mark != null) {
            mark.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}
