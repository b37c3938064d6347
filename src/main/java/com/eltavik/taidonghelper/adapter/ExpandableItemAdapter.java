/*
 * Binds title and text rows to their own layouts and colours. A title's click listener looks up
 * the row's current position and asks the base adapter to expand or collapse the text under it, so
 * the rows below shift without the title being rebound. The two colours are fixed once in the
 * constructor and used by every row bound afterwards.
 */
package com.eltavik.taidonghelper.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.entity.Level0Item;
import com.eltavik.taidonghelper.entity.Level1Item;

import java.util.List;

/**
 * Help titles that show their text under them when tapped and hide it on a second tap; type 0
 * takes the fetal-movement colours, any other the contraction ones.
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys that must equal what Level0Item and Level1Item return from getItemType, or
     * convert's switch will not reach the matching branch.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private final int titleColor;
    private final int contentColor;

    public ExpandableItemAdapter(Context context, List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        if (type == 0) {
            titleColor = ContextCompat.getColor(context, R.color.bg_taidong_ripple_color);
            contentColor = ContextCompat.getColor(context, R.color.taidong_bg_color);
        } else {
            titleColor = ContextCompat.getColor(context, R.color.gongsuo_title_color);
            contentColor = ContextCompat.getColor(context, R.color.gongsuo_bg_color);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Switches on the holder's view type, not the item's class, so each cast below holds only
        // while the item types and these keys agree.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                helper.setText(R.id.tv_science_title, lv0.title)
                        .setTextColor(R.id.tv_science_title, titleColor);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read when the click happens, not when the row is bound, because
                        // expanding or collapsing titles above moves this one to another position.
                        int position = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Text rows use only the content colour, as a background; titleColor is applied
                // only to title text.
                helper.setText(R.id.tv_science_content, ((Level1Item) item).content)
                        .setBackgroundColor(R.id.tv_science_content, contentColor);
                break;
        }
    }
}
