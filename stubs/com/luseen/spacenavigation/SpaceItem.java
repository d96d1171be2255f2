package com.luseen.spacenavigation;

/** Stand-in for the space-navigation library's bar item, which is not served here: a name and an icon. */
public class SpaceItem {
    final String itemName;
    final int itemIcon;

    public SpaceItem(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }
}
