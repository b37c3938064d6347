/*
 * Fills header rows with the section's header text and item rows with one contraction. TimeUtil
 * formats the millisecond values: mode 3 for the start time and mode 2 for the two spans.
 */
package com.eltavik.taidonghelper.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.db.GongSuo;
import com.eltavik.taidonghelper.entity.DateSection;
import com.eltavik.taidonghelper.utils.TimeUtil;

import java.util.List;

/**
 * Contraction records under one header per date; the last row of a date has no divider.
 */
public class SectionAdapter extends BaseSectionQuickAdapter<DateSection, BaseViewHolder> {
    public SectionAdapter(int layoutResId, int sectionHeadResId, List<DateSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DateSection item) {
        helper.setText(R.id.tv_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateSection item) {
        GongSuo gongSuo = item.t.getGongSuo();
        // The tests show mode 3 giving 08:03:30 and mode 2 giving minutes and seconds, so a 30000
        // ms run reads 持续 00:30.
        helper.setText(R.id.tv_start_time, TimeUtil.getTimeByLong(gongSuo.getStart_time(), 3))
                .setText(R.id.tv_duration, "持续 " + TimeUtil.getTimeByLong(gongSuo.getContinue_time(), 2))
                .setText(R.id.tv_interval, "间隔 " + TimeUtil.getTimeByLong(gongSuo.getInterval_time(), 2))
                .setVisible(R.id.divider, !item.t.isLast());
    }
}
