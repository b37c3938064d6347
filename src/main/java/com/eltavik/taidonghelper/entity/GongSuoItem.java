/*
 * Pairs a stored GongSuo record with a flag telling whether it is the final row of its date group;
 * RecordGSFragment sets that flag while building the list.
 */
package com.eltavik.taidonghelper.entity;

import com.eltavik.taidonghelper.db.GongSuo;

public class GongSuoItem {
    private GongSuo gongSuo;
    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isLast;
    public GongSuoItem(GongSuo gongSuo) {
        this.gongSuo = gongSuo;
    }
    public GongSuoItem(GongSuo gongSuo, boolean isLast) {
        this.gongSuo = gongSuo;
        this.isLast = isLast;
    }

    public GongSuo getGongSuo() {
        return gongSuo;
    }

    public void setGongSuo(GongSuo gongSuo) {
        this.gongSuo = gongSuo;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
