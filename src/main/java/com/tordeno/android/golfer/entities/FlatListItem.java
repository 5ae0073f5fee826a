package com.tordeno.android.golfer.entities;

/**
 * One row of a tree shown as a flat list. identifier is the row's position in the list and data
 * the tree node it shows.
 */
public class FlatListItem {

    public int identifier;

    public Object data;

    /**
     * How deep the node sits in the tree; 0 for the top level.
     */
    public int level;

    public FlatListItem(int identifier, Object data, int level) {
        this.identifier = identifier;
        this.data = data;
        this.level = level;
    }
}
