package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the space-navigation bottom bar library, which is not served
 * here: a row of item buttons with the centre button in the middle. A tap on an item calls
 * onItemClick, a tap on the current item onItemReselected, a tap on the centre onCentreButtonClick.
 */
public class SpaceNavigationView extends LinearLayout {
    private static final int SELECTED = Color.parseColor("#90CAF9");
    private final List<SpaceItem> items = new ArrayList<>();
    private final List<TextView> buttons = new ArrayList<>();
    private SpaceOnClickListener listener;
    private int centreIcon;
    private boolean iconOnly;
    private boolean centreSelectable;
    private int currentItem = -1;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#ECEFF1"));
    }

    /** Nothing is restored: the screens select their item again when they resume. */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
    }

    public void addSpaceItem(SpaceItem item) {
        items.add(item);
        build();
    }

    public void setCentreButtonIcon(int icon) {
        centreIcon = icon;
        build();
    }

    public void showIconOnly() {
        iconOnly = true;
        build();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    /** A selectable centre button takes the highlight from the items when it is tapped. */
    public void setCentreButtonSelectable(boolean selectable) {
        centreSelectable = selectable;
    }

    public void changeCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setBackgroundColor(i == index ? SELECTED : Color.TRANSPARENT);
        }
    }

    private void build() {
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < items.size(); i++) {
            if (i == items.size() / 2) {
                ImageView centre = new ImageView(getContext());
                centre.setImageResource(centreIcon);
                centre.setOnClickListener(v -> {
                    if (centreSelectable) {
                        changeCurrentItem(-1);
                    }
                    if (listener != null) {
                        listener.onCentreButtonClick();
                    }
                });
                addView(centre, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.2f));
            }
            SpaceItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setContentDescription(item.itemName);
            button.setText(iconOnly ? null : item.itemName);
            button.setCompoundDrawablesWithIntrinsicBounds(0, item.itemIcon, 0, 0);
            final int index = i;
            button.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (index == currentItem) {
                    listener.onItemReselected(index, item.itemName);
                } else {
                    changeCurrentItem(index);
                    listener.onItemClick(index, item.itemName);
                }
            });
            buttons.add(button);
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        changeCurrentItem(currentItem);
    }
}
