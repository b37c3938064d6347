/*
 * Seeds fetal-movement sessions straight into the database, then checks how the records screen
 * groups them by day, the estimate it shows and the chart tab. page picks a pager child by whether
 * it holds the record list, not by child index. That list is the first tab.
 */
package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.TaiDong;
import com.eltavik.taidonghelper.fragment.RecordTDFragment;
import com.eltavik.taidonghelper.fragment.TaiDongFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;

public class RecordTDFragmentTest extends AppTestBase {
    private static final long MINUTE = 60 * 1000;
    private static final long DAY = 24 * 60 * MINUTE;

    /** A session from hour:00 of the given day that lasted the given minutes. */
    private static void save(long day, int hour, int minutes, int clicks, int valid) {
        // Offsets are counted from NOW, which sits at 08:00, so hour 8 of day 0 is NOW itself. For
        // example, save(1, 9, ...) starts one day and one hour later.
        long start = NOW + day * DAY + (hour - 8) * 60 * MINUTE;
        DBManager.getInstance().getDaoSession().getTaiDongDao()
                .insert(new TaiDong(start, start + minutes * MINUTE, 60, clicks, valid));
    }

    private void openRecords() {
        click(R.id.tv_menu_item_record);
        assertTrue(top() instanceof RecordTDFragment);
    }

    private View page(int position) {
        ViewPager pager = view(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((page.findViewById(R.id.record_recycler_view) != null) == (position == 0)) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private void saveTwoDays() {
        save(0, 8, 40, 5, 3);
        save(0, 10, 30, 2, 1);
        save(1, 9, 45, 4, 2);
    }

    @Test
    public void listsEachDayNewestFirstWithItsTwelveHourEstimate() {
        // Day 0 counts 70 minutes with 4 valid: 720 * 4 / 70 is about 41.1, shown as 41. Day 1
        // counts 45 minutes with 2 valid: 720 * 2 / 45 is 32.
        saveTwoDays();
        openRecords();
        // 720 minutes times the day's valid movements over its minutes counted.
        assertEquals(Arrays.asList(
                        "12月13日", "12小时估算 32 次", "09:00", "点击 4 次", "有效 2 次",
                        "12月12日", "12小时估算 41 次", "10:00", "点击 2 次", "有效 1 次",
                        "08:00", "点击 5 次", "有效 3 次"),
                texts(page(0).findViewById(R.id.record_recycler_view)));

        click(R.id.iv_back);
        assertTrue(top() instanceof TaiDongFragment);
    }

    @Test
    public void chartsOnePointADayAndListsTheTappedDay() {
        saveTwoDays();
        openRecords();
        TabLayout tabs = view(R.id.tab_layout);
        ViewPager pager = view(R.id.view_pager);
        // Selecting the second tab must move the pager; the check after idle covers the
        // tab-to-pager link.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());

        LineChartView chart = page(1).findViewById(R.id.taidong_record_chart);
        LineChartData data = chart.getLineChartData();
        List<String> points = new ArrayList<>();
        for (PointValue point : data.getLines().get(0).getValues()) {
            points.add((int) point.getX() + ":" + (int) point.getY());
        }
        // x is the day's index counted from the oldest day, y is its estimate; the list under the
        // chart starts on the newest day.
        assertEquals(Arrays.asList("0:41", "1:32"), points);
        List<String> labels = new ArrayList<>();
        for (AxisValue value : data.getAxisXBottom().getValues()) {
            labels.add(new String(value.getLabelAsChars()));
        }
        assertEquals(Arrays.asList("12月12日", "12月13日"), labels);
        View list = page(1).findViewById(R.id.taidong_record_chart_reycler_view);
        assertEquals("12月13日", texts(list).get(0));

        PointValue oldest = data.getLines().get(0).getValues().get(0);
        // Turns the point's chart values into pixels so the tap lands on it. A DOWN followed 50 ms
        // later by an UP at the same spot makes one tap.
        float x = chart.getChartComputator().computeRawX(oldest.getX());
        float y = chart.getChartComputator().computeRawY(oldest.getY());
        long time = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // After the tap the list holds only the oldest day, newest session first.
        assertEquals(Arrays.asList("12月12日", "12小时估算 41 次", "10:00", "点击 2 次", "有效 1 次",
                "08:00", "点击 5 次", "有效 3 次"), texts(list));

        // The reverse link: moving the pager selects the first tab.
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void bothTabsShowTheirEmptyStateWithoutRecords() {
        openRecords();
        // With no rows, each page shows only its empty-state text.
        assertEquals(Arrays.asList("还没有记录"), texts(page(0)));
        assertEquals(Arrays.asList("还没有记录"), texts(page(1)));
    }

    @Test
    public void aSingleRecordMakesItsOwnDay() {
        // One session of 36 minutes with 3 valid gives 720 * 3 / 36 = 60.
        save(0, 8, 36, 3, 3);
        openRecords();
        assertEquals(Arrays.asList("12月12日", "12小时估算 60 次", "08:00", "点击 3 次", "有效 3 次"),
                texts(page(0)));
    }
}
