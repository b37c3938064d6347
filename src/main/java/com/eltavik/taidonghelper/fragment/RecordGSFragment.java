/*
 * Lists every stored contraction, newest first, grouped under date headers. onViewCreated restyles
 * the shared toolbar and builds the rows with queryList; an empty result shows the empty-state
 * stub instead of the RecyclerView. queryList turns the flat query into header and item rows and
 * flags the final item of each group, a flag GongSuoItem carries to SectionAdapter.
 */
package com.eltavik.taidonghelper.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.taidonghelper.MainActivity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.adapter.SectionAdapter;
import com.eltavik.taidonghelper.base.BaseFragment;
import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.GongSuo;
import com.eltavik.taidonghelper.entity.DateSection;
import com.eltavik.taidonghelper.entity.GongSuoItem;
import com.eltavik.taidonghelper.gen.DaoSession;
import com.eltavik.taidonghelper.gen.GongSuoDao;
import com.eltavik.taidonghelper.utils.TimeUtil;
import com.eltavik.taidonghelper.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RecordGSFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.tv_menu_item_s)
    CustomTextView tvMenuItemS;
    @BindView(R.id.tv_menu_item_record)
    CustomTextView tvMenuItemRecord;
    @BindView(R.id.gs_recycler_view)
    RecyclerView gsRecyclerView;
    @BindView(R.id.stub_empty)
    ViewStub stubEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_gs, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs each time the fragment becomes visible, so the ad container and status bar colour are
     * restored here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) getActivity()).getMainLlAd().setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.gongsuo_bg_color));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setBackgroundColor(getResources().getColor(R.color.gongsuo_bg_color));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back_blue);
        tvTitle.setText("宫缩记录");
        tvTitle.setTextColor(getResources().getColor(R.color.gongsuo_title_color));
        tvMenuItemRecord.setVisibility(View.GONE);
        tvMenuItemS.setVisibility(View.GONE);

        List<DateSection> mData = queryList();
        // No records means no rows at all, since queryList adds a header only together with an
        // item.
        if (mData.size() <= 0) {
            stubEmpty.setVisibility(View.VISIBLE);
            gsRecyclerView.setVisibility(View.GONE);
        } else {
            // The first layout is used for item rows and the second for header rows.
            SectionAdapter sectionAdapter = new SectionAdapter(R.layout.item_section_content, R.layout.date_section_head, mData);
            gsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            //设置固定大小
            gsRecyclerView.setHasFixedSize(true);
            //设置Adapter
            gsRecyclerView.setAdapter(sectionAdapter);
        }
    }

    /**
     * Builds the rows in one pass over records ordered by descending _id, using the mode-0 string
     * of each start_time as the group key. Example with A and B on date d1 and C on d2: i=0 adds
     * header d1 and A; i=1 adds B; i=2 replaces B with B flagged last, then adds header d2 and C
     * flagged last, giving [d1, A, B*, d2, C*].
     */
    public List<DateSection> queryList() {
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        GongSuoDao gongSuoDao = daoSession.getGongSuoDao();
        List<GongSuo> gongSuos = gongSuoDao.queryBuilder().orderDesc(GongSuoDao.Properties._id).list();
        // Null only before the first record, which is how the first header is produced.
        String preDate = null;
        List<DateSection> dateSections = new ArrayList<>();
        for (int i = 0; i < gongSuos.size(); i++) {
            if (preDate == null) {
                preDate = TimeUtil.getTimeByLong(gongSuos.get(i).getStart_time(), 0);
                dateSections.add(new DateSection(true, preDate));
                dateSections.add(new DateSection(new GongSuoItem(gongSuos.get(i), i == gongSuos.size() - 1)));
            } else {
                String date = TimeUtil.getTimeByLong(gongSuos.get(i).getStart_time(), 0);
                // Groups form from consecutive runs in _id order, so a date that reappears after a
                // different one gets another header. Each iteration ends by adding an item row, so
                // on a date change the last element is always the row for record i-1.
                if (preDate.equals(date)) {
                    // The final record is marked as last here, or where it opens a group below.
                    if (i == gongSuos.size() - 1)
                        dateSections.add(new DateSection(new GongSuoItem(gongSuos.get(i), true)));
                    else
                        dateSections.add(new DateSection(new GongSuoItem(gongSuos.get(i))));
                } else {
                    //日期变化时，把上一组的最后一条标记为末项
                    dateSections.set(dateSections.size() - 1, new DateSection(new GongSuoItem(gongSuos.get(i - 1), true)));
                    preDate = date;
                    dateSections.add(new DateSection(true, preDate));
                    dateSections.add(new DateSection(new GongSuoItem(gongSuos.get(i), i == gongSuos.size() - 1)));
                }
            }
        }
        // Empty when the table has no rows.
        return dateSections;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
        }
    }
}
