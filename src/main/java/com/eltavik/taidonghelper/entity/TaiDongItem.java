package com.eltavik.taidonghelper.entity;

import com.eltavik.taidonghelper.db.TaiDong;

/**
 * One fetal-movement record for the record list; isLast marks the final entry of its day.
 */
public class TaiDongItem {
    private TaiDong taiDong;
    private boolean isLast;

    /**
     * isLast stays false here, so the row keeps its divider.
     */
    public TaiDongItem(TaiDong taiDong) {
        this.taiDong = taiDong;
    }

    public TaiDongItem(TaiDong taiDong, boolean isLast) {
        this.taiDong = taiDong;
        this.isLast = isLast;
    }

    public TaiDong getTaiDong() {
        return taiDong;
    }

    public boolean isLast() {
        return isLast;
    }
}
