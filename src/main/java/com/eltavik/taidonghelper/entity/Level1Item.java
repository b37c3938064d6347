/*
 * Carries the body text of a help entry and reports type 1, so the expandable adapter binds it
 * with the text-row layout.
 */
package com.eltavik.taidonghelper.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltavik.taidonghelper.adapter.ExpandableItemAdapter;

/**
 * The text of a help title.
 */
public class Level1Item implements MultiItemEntity {
    public String content;

    public Level1Item(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
