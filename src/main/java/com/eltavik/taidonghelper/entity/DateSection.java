/*
 * List row for the sectioned record list: either a header carrying a date string, or one
 * GongSuoItem.
 */
package com.eltavik.taidonghelper.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DateSection extends SectionEntity<GongSuoItem> {
    public DateSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DateSection(GongSuoItem t) {
        super(t);
    }
}
