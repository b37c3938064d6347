package com.eltavik.taidonghelper.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltavik.taidonghelper.adapter.ExpandableItemAdapter;

/**
 * A help title; its text is the sub-item shown under it while it is expanded.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    public String title;

    public Level0Item(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Must match the type the adapter registers the title layout under.
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }
}
