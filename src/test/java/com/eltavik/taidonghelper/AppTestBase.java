package com.eltavik.taidonghelper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavik.taidonghelper.db.DBManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as a user does and drives it: clicks on the shown screen's views, and time
 * through both Robolectric's clock and RxJava's schedulers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final TestScheduler ticks = new TestScheduler();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** The wall clock when a test starts: 2026-12-12 08:00 here. */
    protected static final long NOW = new GregorianCalendar(2026, Calendar.DECEMBER, 12, 8, 0).getTimeInMillis();

    @Before
    public void startApp() {
        // Fixes the wall clock, so saved times and formatted dates are known in advance.
        SystemClock.setCurrentTimeMillis(NOW);
        // Timers on the computation scheduler move only when pass advances ticks.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        // IO and main-thread work runs inline, so database writes land before the next assertion.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        launch();
    }

    @After
    public void stopApp() throws Exception {
        // Reset so the next test installs fresh handlers and a fresh ticks.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        endProcess();
    }

    protected void launch() {
        // setup runs the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** What a process end does to the app's state: the open database goes. */
    protected static void endProcess() throws Exception {
        // Without this, the static singleton and its open session would carry over into the next
        // test.
        Field field = DBManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        DBManager manager = (DBManager) field.get(null);
        if (manager != null) {
            manager.getDaoSession().getDatabase().close();
        }
        // The next getInstance opens the database again.
        field.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the given seconds pass, a second at a time, for the wall clock and the timers alike.
     * Robolectric lets each drawn frame take some milliseconds; the steps keep to whole seconds.
     */
    protected void pass(long seconds) {
        // A fixed end rather than summed steps absorbs frame time: for 3 s from uptime 100, steps
        // end at 1100, 2100 and 3100.
        long end = SystemClock.uptimeMillis() + seconds * 1000;
        for (long left = seconds - 1; left >= 0; left--) {
            // Milliseconds left to the next whole-second mark; if a frame already overshot it, the
            // step is skipped.
            long step = end - left * 1000 - SystemClock.uptimeMillis();
            if (step > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            }
            // The timers move one second per wall second, in step with the clock.
            ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        idle();
    }

    /** A span of the wall clock in whole seconds. */
    protected static long seconds(long from, long to) {
        // Rounds to the nearest second, so a few milliseconds of frame time do not count: 67012 ms
        // gives 67.
        return Math.round((to - from) / 1000.0);
    }

    /** The screen on top. */
    protected Fragment top() {
        // The container's current fragment is the one shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) top().getView().findViewById(id);
    }

    /** The texts shown under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views add nothing, and neither do their children.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            // Buttons are TextViews, so their labels are listed too.
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        // idle lets posted work, such as fragment transactions, finish before the test looks.
        view(id).performClick();
        idle();
    }
}
