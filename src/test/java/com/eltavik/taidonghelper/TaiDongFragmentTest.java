/*
 * Exercises the one-hour counting session on the main page and the rows it stores, read directly
 * through the DAO. Taps within five minutes of the last valid one add to the count but not to the
 * valid count. A session is stored only after more than thirty minutes, whether it ends by the end
 * button, by the countdown running out, or by leaving the app.
 */
package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.TaiDong;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TaiDongFragmentTest extends AppTestBase {
    private static List<TaiDong> saved() {
        return DBManager.getInstance().getDaoSession().getTaiDongDao().loadAll();
    }

    private void assertReset() {
        assertEquals("点击开始", text(R.id.start_button));
        assertEquals("00:00", text(R.id.tv_countdown_value));
        assertEquals("0", text(R.id.tv_click_time_value));
        assertEquals(View.GONE, view(R.id.end_button).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_hint).getVisibility());
    }

    @Test
    public void countsASessionAndSavesItAfterThirtyMinutes() {
        // The first tap starts the session and is not counted; only the later taps add to the
        // click count.
        click(R.id.start_button);
        pass(1);
        assertEquals("59:59", text(R.id.tv_countdown_value));
        assertEquals(View.VISIBLE, view(R.id.end_button).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_hint).getVisibility());

        click(R.id.start_button);
        pass(4 * 60);
        click(R.id.start_button);
        assertEquals("2", text(R.id.tv_click_time_value));
        assertEquals("1", text(R.id.tv_valid_value));
        assertEquals("5分钟内连续记录只算一次有效胎动！", ShadowToast.getTextOfLatestToast());
        // The third tap comes 360 seconds after the first valid one, past the five-minute window,
        // so it is valid. The second tap came after 240 seconds, so it was not.
        pass(2 * 60);
        click(R.id.start_button);
        assertEquals("2", text(R.id.tv_valid_value));

        pass(25 * 60);
        click(R.id.end_button);
        List<TaiDong> rows = saved();
        assertEquals(1, rows.size());
        assertEquals(60, rows.get(0).getCount_time());
        assertEquals(3, rows.get(0).getClick_time());
        assertEquals(2, rows.get(0).getValid_time());
        // 1 + 240 + 120 + 1500 = 1861 seconds, which is 31 minutes and 1 second.
        assertEquals(31 * 60 + 1, seconds(rows.get(0).getStart_time(), rows.get(0).getEnd_time()));
        assertReset();
    }

    @Test
    public void endingWithinThirtyMinutesAsksAndSavesNothing() {
        click(R.id.start_button);
        click(R.id.start_button);
        // Under thirty minutes, ending asks first. After the positive answer the countdown reads
        // 30:59 (60:00 minus 1741 seconds), so the session kept running.
        pass(29 * 60);
        click(R.id.end_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        pass(1);
        assertEquals("30:59", text(R.id.tv_countdown_value));

        click(R.id.end_button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertReset();
        // A minute after the negative answer the countdown still reads 00:00, so the session was
        // stopped, not just hidden.
        pass(60);
        assertEquals("00:00", text(R.id.tv_countdown_value));
        assertTrue(saved().isEmpty());
    }

    @Test
    public void theEndOfTheCountdownSavesTheSession() {
        click(R.id.start_button);
        click(R.id.start_button);
        pass(3600);
        assertEquals(1, saved().size());
        assertEquals(1, saved().get(0).getClick_time());
        assertReset();
    }

    private void leaveAfter(int seconds) {
        click(R.id.start_button);
        pass(seconds);
        activity.onBackPressed();
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingTheAppSavesOnlyAfterThirtyMinutes() {
        // A session of exactly thirty minutes is not saved on leaving; one of 31 minutes is.
        leaveAfter(30 * 60);
        assertTrue(saved().isEmpty());
        launch();
        leaveAfter(31 * 60);
        assertEquals(1, saved().size());
    }

    @Test
    public void recordsAreThereAfterTheAppStartsAgain() throws Exception {
        click(R.id.start_button);
        pass(3600);
        controller.pause().stop().destroy();
        endProcess();

        launch();
        List<TaiDong> rows = saved();
        assertEquals(1, rows.size());
        // The row outlives endProcess and launch. Its span is 3599 seconds, one less than the 3600
        // passed.
        assertEquals(3599, seconds(rows.get(0).getStart_time(), rows.get(0).getEnd_time()));
    }
}
