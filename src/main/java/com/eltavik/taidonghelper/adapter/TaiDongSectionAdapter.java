/*
 * Fills header rows with the day text and the estimate already stored in the section. Item rows
 * get one session's start time, its tap count and its valid count.
 */
package com.eltavik.taidonghelper.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.db.TaiDong;
import com.eltavik.taidonghelper.entity.TaiDongSection;
import com.eltavik.taidonghelper.utils.TimeUtil;

import java.util.List;

/**
 * Fetal-movement records under one header per day with that day's 12-hour estimate; the last row
 * of a day has no divider.
 */
public class TaiDongSectionAdapter extends BaseSectionQuickAdapter<TaiDongSection, BaseViewHolder> {
    public TaiDongSectionAdapter(int layoutResId, int sectionHeadResId, List<TaiDongSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TaiDongSection item) {
        // The estimate is shown as the section holds it; no arithmetic happens here, so the number
        // depends entirely on how the section was built.
        helper.setText(R.id.tv_head_date, item.getHead())
                .setText(R.id.tv_head_num, "12小时估算 " + item.getNum() + " 次");
    }

    @Override
    protected void convert(BaseViewHolder helper, TaiDongSection item) {
        TaiDong taiDong = item.getItem().getTaiDong();
        // Mode 1 shows hours and minutes only, as in 09:00 in the tests.
        helper.setText(R.id.tv_start_time, TimeUtil.getTimeByLong(taiDong.getStart_time(), 1))
                .setText(R.id.tv_click_time, "点击 " + taiDong.getClick_time() + " 次")
                .setText(R.id.tv_valid_time, "有效 " + taiDong.getValid_time() + " 次")
                .setVisible(R.id.divider, !item.getItem().isLast());
    }
}
