package com.luseen.spacenavigation;

/** Stand-in for the space-navigation library's click listener, which is not served here. */
public interface SpaceOnClickListener {
    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
