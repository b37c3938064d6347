package com.eltavik.taidonghelper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eltavik.taidonghelper.db.DBManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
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

    @Before
    public void startApp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        launch();
    }

    @After
    public void stopApp() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        endProcess();
    }

    protected void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** What a process end does to the app's state: the open database goes. */
    protected static void endProcess() throws Exception {
        Field field = DBManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        DBManager manager = (DBManager) field.get(null);
        if (manager != null) {
            manager.getDaoSession().getDatabase().close();
        }
        field.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given seconds pass, for the wall clock and the timers alike. */
    protected void pass(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        ticks.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** The screen on top. */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) top().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }
}
