/*
 * Section row that keeps its own copies of the header text and the item passed to its
 * constructors, plus a number set only through the header constructor or setNum.
 */
package com.eltavik.taidonghelper.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TaiDongSection extends SectionEntity<TaiDongItem>{
    private TaiDongItem item;
    private String head;
    private int num;

    public TaiDongItem getItem() {
        return item;
    }

    public String getHead() {
        return head;
    }

    public TaiDongSection(boolean isHeader, String header, int num) {
        super(isHeader, header);
        this.head = header;
        this.num = num;
    }
    /**
     * For item rows head stays null and num stays 0.
     */
    public TaiDongSection(TaiDongItem taiDongItem) {
        super(taiDongItem);
        this.item = taiDongItem;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
