/*
 * Drives the contraction screen through its start button and the shared clock, then checks the
 * rows greenDAO stored and the records screen that lists them. Each test begins on the
 * fetal-movement root, and the @Before moves one screen forward. contraction presses start, lets
 * the given seconds pass, then presses start again to end the run.
 */
package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.GongSuo;
import com.eltavik.taidonghelper.fragment.GongSuoFragment;
import com.eltavik.taidonghelper.fragment.RecordGSFragment;
import com.eltavik.taidonghelper.fragment.TaiDongFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GongSuoFragmentTest extends AppTestBase {
    /**
     * Reads straight from the database; the assertions below take index 0 as the first run saved.
     */
    private static List<GongSuo> saved() {
        return DBManager.getInstance().getDaoSession().getGongSuoDao().loadAll();
    }

    @Before
    public void openContractions() {
        click(R.id.next_page);
    }

    private void contraction(int seconds) {
        click(R.id.start_button);
        pass(seconds);
        click(R.id.start_button);
    }

    @Test
    public void timesAndSavesEachContractionWithItsInterval() {
        assertTrue(top() instanceof GongSuoFragment);
        assertEquals("宫缩记录", text(R.id.tv_title));
        click(R.id.start_button);
        assertEquals("结束", text(R.id.start_button));
        pass(7);
        assertEquals("00:07", text(R.id.tv_clock));
        click(R.id.start_button);
        assertEquals("00:00", text(R.id.tv_clock));
        assertEquals("开始记录", text(R.id.start_button));

        // 60 idle seconds plus the first run's 7 put the second start 67 seconds after the first
        // one, and that gap becomes its interval.
        pass(60);
        contraction(10);
        List<GongSuo> rows = saved();
        assertEquals(2, rows.size());
        assertEquals(0, seconds(NOW, rows.get(0).getStart_time()));
        assertEquals(7000, rows.get(0).getContinue_time());
        assertEquals(10000, rows.get(1).getContinue_time());
        assertEquals(rows.get(1).getStart_time() - rows.get(0).getStart_time(), rows.get(1).getInterval_time());
        assertEquals(67, seconds(0, rows.get(1).getInterval_time()));
    }

    @Test
    public void aRunOfFiveSecondsOrLessAsksAndIsNotSaved() {
        contraction(5);
        // Confirming keeps the timer going: the 5 seconds plus the 1 passed here read 00:06, and
        // the run is saved as 6000 ms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(1);
        assertEquals("00:06", text(R.id.tv_clock));
        click(R.id.start_button);
        assertEquals(6000, saved().get(0).getContinue_time());

        contraction(3);
        // Declining throws the 3-second run away: the clock stays at zero through 5 more seconds,
        // and only the earlier row remains.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(5);
        assertEquals("00:00", text(R.id.tv_clock));
        assertEquals("开始记录", text(R.id.start_button));
        assertEquals(1, saved().size());
    }

    @Test
    public void leavingWhileTimingSavesTheRun() {
        click(R.id.start_button);
        pass(2);
        // Leaving the screen ends the run and saves the 2 seconds timed so far.
        click(R.id.last_page);
        assertTrue(top() instanceof TaiDongFragment);
        assertEquals(2000, saved().get(0).getContinue_time());
    }

    @Test
    public void recordsListNewestFirstUnderOneHeaderPerDate() {
        contraction(10);
        pass(24 * 3600);
        contraction(20);
        pass(3 * 60);
        contraction(30);
        click(R.id.tv_menu_item_record);
        assertTrue(top() instanceof RecordGSFragment);

        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The second run's start: the first run's 10 seconds plus one full day.
        long day2 = NOW + (10 + 24 * 3600) * 1000L;
        // Second interval: 86410 s is 24 h 0 m 10 s, which minutes and seconds show as 00:10.
        // Third: 20 s of run plus 180 s idle gives 03:20. The oldest row has no run before it, and
        // its interval equals NOW shown as minutes and seconds.
        assertEquals(Arrays.asList(
                        date.format(day2),
                        "08:03:30", "持续 00:30", "间隔 03:20",
                        "08:00:10", "持续 00:20", "间隔 00:10",
                        date.format(NOW),
                        "08:00:00", "持续 00:10", "间隔 " + new SimpleDateFormat("mm:ss", Locale.getDefault()).format(NOW)),
                texts(view(R.id.gs_recycler_view)));
        assertEquals(View.GONE, view(R.id.stub_empty).getVisibility());
        // Each date's last row has no divider, the oldest row included.
        List<Integer> dividers = new ArrayList<>();
        RecyclerView list = view(R.id.gs_recycler_view);
        // Headers have no divider view, so the null check skips them and leaves one entry per item
        // row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View divider = list.getChildAt(i).findViewById(R.id.divider);
            if (divider != null) {
                dividers.add(divider.getVisibility());
            }
        }
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), dividers);

        click(R.id.iv_back);
        assertTrue(top() instanceof GongSuoFragment);
    }

    @Test
    public void recordsShowTheEmptyStateWithoutContractions() {
        click(R.id.tv_menu_item_record);
        assertEquals(View.GONE, view(R.id.gs_recycler_view).getVisibility());
        // With no rows the list is hidden, so only the title and the empty stub's text are
        // collected.
        assertEquals(Arrays.asList("宫缩记录", "还没有记录"), texts(top().getView()));
    }
}
