/*
 * Shows the stored TaiDong records on two ViewPager pages linked to a TabLayout. Page 0 lists the
 * records grouped by day, and page 1 draws a line chart with one point per day, with a list of one
 * day's records beneath it. queryList reads every row newest first and builds one flat list where
 * each day header is followed by that day's items; estimate12Hour writes a computed number into
 * each header once its group is complete. Both pages share mData, loaded by whichever page is
 * built first, and taps on chart points call setChartRecyclerView to refill the lower list.
 */
package com.eltavik.taidonghelper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.eltavik.taidonghelper.MainActivity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.adapter.TaiDongSectionAdapter;
import com.eltavik.taidonghelper.base.BaseFragment;
import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.TaiDong;
import com.eltavik.taidonghelper.entity.TaiDongItem;
import com.eltavik.taidonghelper.entity.TaiDongSection;
import com.eltavik.taidonghelper.gen.DaoSession;
import com.eltavik.taidonghelper.gen.TaiDongDao;
import com.eltavik.taidonghelper.utils.TimeUtil;
import com.eltavik.taidonghelper.widget.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class RecordTDFragment extends BaseFragment {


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
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Flat list of headers and items from queryList, newest day first. It stays null until the
     * pager first instantiates a page.
     */
    private List<TaiDongSection> mData;

    /**
     * Positions of the headers within mData, collected from the end. Element 0 is therefore the
     * oldest day and the last element is the newest, and this order is also the chart's x order.
     */
    List<Integer> headIndexs;
    /**
     * Header numbers sorted ascending; only the largest is used, to size the chart's y range.
     */
    List<Integer> sum;
    /**
     * List under the chart. It is assigned only when the chart page is inflated, and
     * setChartRecyclerView depends on it.
     */
    private RecyclerView chartRecyler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_td, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Makes the activity's getMainLlAd view visible each time this fragment is shown again, since
     * ScienceFragment sets that view to GONE.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) getActivity()).getMainLlAd().setVisibility(View.VISIBLE);
    }

    /**
     * Styles the shared toolbar and installs a two-page adapter whose pages are built lazily in
     * instantiateItem.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setBackgroundColor(getResources().getColor(R.color.taidong_bg_color));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back_pink);
        tvTitle.setText("胎动记录");
        tvMenuItemRecord.setVisibility(View.GONE);
        tvMenuItemS.setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            // Caches each inflated page by position, so a page the pager asks for again reuses its
            // view without repeating the query or the chart setup.
            private SparseArray<View> sparseArray = new SparseArray<>(2);

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = sparseArray.get(position);
                if (view == null) {
                    // The first page built, whichever it is, loads the data, and the other page
                    // reuses it.
                    if (null == mData) {
                        mData = queryList();
                    }
                    if (position == 0) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.taidong_record_pager_list, container, false);
                        RecyclerView recyclerView = view.findViewById(R.id.record_recycler_view);
                        // queryList returns an empty list when the table has no rows, so the empty
                        // stub replaces the list.
                        if (mData.size() <= 0) {
                            view.findViewById(R.id.stub_empty).setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            TaiDongSectionAdapter sectionAdapter = new TaiDongSectionAdapter(R.layout.taidong_section_content, R.layout.taidong_section_head, mData);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(sectionAdapter);
                        }
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.taidong_record_pager_chart, container, false);
                        chartRecyler = view.findViewById(R.id.taidong_record_chart_reycler_view);
                        if (mData.size() <= 0) {
                            view.findViewById(R.id.taidong_record_chart_card_view).setVisibility(View.GONE);
                            chartRecyler.setVisibility(View.GONE);
                            view.findViewById(R.id.chart_stub_empty).setVisibility(View.VISIBLE);
                        } else {
                            LineChartView chartView = view.findViewById(R.id.taidong_record_chart);
                            chartView.setOnValueTouchListener(new ValueTouchListener());
                            // Header positions and numbers are derived only once, because mData is
                            // never reloaded while this fragment lives.
                            if (headIndexs == null) {
                                headIndexs = new ArrayList<>();
                                sum = new ArrayList<>();
                                // Walks backwards through mData. For example, with headers at
                                // positions 0, 4 and 7, headIndexs becomes [7, 4, 0].
                                for (int i = mData.size() - 1; i >= 0; i--) {
                                    if (mData.get(i).isHeader) {
                                        headIndexs.add(i);
                                        sum.add(mData.get(i).getNum());
                                    }
                                }
                                Collections.sort(sum);
                            }

                            // mData is not empty here, and queryList always places a header before
                            // any item, so sum has at least one element.
                            int max = sum.get(sum.size() - 1);

                            LineChartData chartData = generateChartData(headIndexs, mData);
                            chartData.setValueLabelBackgroundColor(getResources().getColor(R.color.gongsuo_title_color));
                            chartView.setValueSelectionEnabled(true);
                            chartView.setLineChartData(chartData);
                            // Turns off automatic viewport calculation so that the fixed viewport
                            // set next is kept.
                            chartView.setViewportCalculationEnabled(false);
                            Viewport v = new Viewport(chartView.getMaximumViewport());
                            v.bottom = 0;
                            // Adds headroom above the largest value and one spare slot on the
                            // right. For example, three days with a maximum of 40 give y 0..60 and
                            // x 0..4.
                            v.top = max + 20;
                            v.left = 0;
                            v.right = headIndexs.size() + 1;
                            chartView.setMaximumViewport(v);
                            chartView.setCurrentViewport(v);
                            // Starts by listing the newest day, which is the last entry of
                            // headIndexs.
                            setChartRecyclerView(headIndexs.size() - 1);
                        }

                    }
                    sparseArray.put(position, view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }
        });
        // The two listeners keep the selected tab and the shown page in step in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Groups rows by the day string TimeUtil returns for start_time (format 4), adding a header
     * with num 0 whenever that string changes. The last item of each group is built with the flag
     * set. For example, rows A1, A2 on day A and B1 on day B give [headA, A1, A2 flagged, headB,
     * B1 flagged], and each header then gets its num from estimate12Hour.
     */
    private List<TaiDongSection> queryList() {
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        TaiDongDao dao = daoSession.getTaiDongDao();
        List<TaiDong> list = dao.queryBuilder().orderDesc(TaiDongDao.Properties._id).list();
        int indexPreHead = 0;
        String preDate = null;
        List<TaiDongSection> sections = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (preDate == null) {
                preDate = TimeUtil.getTimeByLong(list.get(i).getStart_time(), 4);
                sections.add(new TaiDongSection(true, preDate, 0));
                indexPreHead = sections.size() - 1;
                // No later row will close this group, so its last item is flagged and the group is
                // estimated right away.
                if (i == list.size() - 1) {
                    sections.add(new TaiDongSection(new TaiDongItem(list.get(i), true)));
                    estimate12Hour(indexPreHead, sections);
                } else {
                    sections.add(new TaiDongSection(new TaiDongItem(list.get(i))));
                }
            } else {
                String date = TimeUtil.getTimeByLong(list.get(i).getStart_time(), 4);
                if (preDate.equals(date)) {
                    if (i == list.size() - 1) {
                        sections.add(new TaiDongSection(new TaiDongItem(list.get(i), true)));
                        estimate12Hour(indexPreHead, sections);
                    } else {
                        sections.add(new TaiDongSection(new TaiDongItem(list.get(i))));
                    }
                } else {
                    // On a date change, the previous row, already last in sections, is swapped for
                    // a flagged copy. Its group is estimated before the new header is added,
                    // because estimate12Hour reads up to the end of sections.
                    sections.set(sections.size() - 1, new TaiDongSection(new TaiDongItem(list.get(i - 1), true)));
                    estimate12Hour(indexPreHead, sections);
                    preDate = date;
                    sections.add(new TaiDongSection(true, preDate, 0));
                    indexPreHead = sections.size() - 1;
                    if (i == list.size() - 1) {
                        sections.add(new TaiDongSection(new TaiDongItem(list.get(i), true)));
                        estimate12Hour(indexPreHead, sections);
                    } else {
                        sections.add(new TaiDongSection(new TaiDongItem(list.get(i))));
                    }

                }
            }
        }
        return sections;
    }

    /**
     * Sums over every section after the header up to the end of the list. It must therefore be
     * called while the group it rates is the last one in sections.
     */
    private void estimate12Hour(int indexPreHead, List<TaiDongSection> sections) {
        int totalM = 720;
        int countdownSum = 0;
        int validSum = 0;
        for (int j = indexPreHead + 1; j < sections.size(); j++) {
            long endLong = sections.get(j).getItem().getTaiDong().getEnd_time();
            long startLong = sections.get(j).getItem().getTaiDong().getStart_time();
            long continued = endLong - startLong;
            String endString = TimeUtil.getTimeByLong(endLong, 3);
            String startStr = TimeUtil.getTimeByLong(startLong, 3);
            Logger.d(endString + "  推算 " + startStr);
            // Adds each record's end-minus-start span, converted by TimeUtil format 5 and parsed
            // as an int. A non-numeric result would throw NumberFormatException.
            countdownSum += Integer.parseInt(TimeUtil.getTimeByLong(continued, 5));
            validSum += sections.get(j).getItem().getTaiDong().getValid_time();
        }
        Logger.d("countdownSum " + countdownSum + " validSum " + validSum);

        int num;
        // Gives 0 when validSum is 0, or when the integer quotient is 0 because countdownSum <
        // validSum. The second case includes countdownSum 0, so the division below never divides
        // by zero. For example, countdownSum 60 and validSum 3 give 720 * 3 / 60 = 36.
        if (validSum == 0) {
            num = 0;
        } else {
            if (countdownSum / validSum == 0) {
                num = 0;
            } else {
                num = totalM * validSum / countdownSum;
            }
        }

        // Rebuilds the header with its date text kept and the new num.
        String d = sections.get(indexPreHead).getHead();
        sections.set(indexPreHead, new TaiDongSection(true, d, num));
    }

    /**
     * Builds one point per header: x is the index into headIndexs and y is that header's num.
     * Because x equals that index, a selected pointIndex maps straight back into headIndexs.
     */
    private LineChartData generateChartData(List<Integer> headIndexs, List<TaiDongSection> mData) {
        List<Line> lines = new ArrayList<Line>(1);
        List<PointValue> values = new ArrayList<PointValue>(headIndexs.size());
        int i;
        for (i = 0; i < headIndexs.size(); i++) {
            values.add(new PointValue(i, mData.get(headIndexs.get(i)).getNum()));
        }

        Line line = new Line(values);
        line.setColor(Color.WHITE);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        // Values appear only beside the point the user selects, matching setValueSelectionEnabled
        // on the view.
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        LineChartData data = new LineChartData(lines);
        Axis axisX = new Axis().setHasLines(true);
        Axis axisY = new Axis().setHasLines(true);
        List<AxisValue> axisValues = new ArrayList<AxisValue>(headIndexs.size());
        for (i = 0; i < headIndexs.size(); i++) {
            // X-axis labels are the header date strings at the same indexes as the points.
            axisValues.add(new AxisValue(i).setLabel(mData.get(headIndexs.get(i)).getHead()));

        }
        axisX.setTextColor(Color.BLACK);
        axisY.setTextColor(Color.BLACK);
        axisX.setLineColor(getResources().getColor(R.color.chart_line_color));
        axisY.setLineColor(getResources().getColor(R.color.chart_line_color));

        axisX.setValues(axisValues);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        return data;
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
        }
    }

    /**
     * Copies the rows of one day, from its header up to the next header in mData. With headIndexs
     * [7, 4, 0], pointIndex 2 takes rows 0..3 and pointIndex 1 takes rows 4..6.
     */
    private void setChartRecyclerView(int pointIndex) {
        List<TaiDongSection> data = new ArrayList<>();
        int index = headIndexs.get(pointIndex);

        // pointIndex 0 is the last header in mData, so its group runs to the end of the list.
        if (pointIndex == 0) {
            for (int i = index; i < mData.size(); i++) {
                data.add(mData.get(i));
            }
        } else {
            int nextIndex = headIndexs.get(pointIndex - 1);
            for (int i = index; i < nextIndex; i++) {
                data.add(mData.get(i));
            }
        }
        TaiDongSectionAdapter sectionAdapter = new TaiDongSectionAdapter(R.layout.taidong_section_content, R.layout.taidong_section_head, data);
        chartRecyler.setLayoutManager(new LinearLayoutManager(getContext()));
        chartRecyler.setHasFixedSize(true);
        chartRecyler.setAdapter(sectionAdapter);
    }

    /**
     * Each selected point refills the list under the chart with that day's records; deselecting
     * leaves the list unchanged.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            setChartRecyclerView(pointIndex);
        }

        @Override
        public void onValueDeselected() {
        }
    }
}
