/*
 * Checks the screen the app opens on, and AdUtil.isShowAd. The assertions pin isShowAd to true at
 * or before the current clock, false one second after it, and true for text that does not parse.
 */
package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltavik.taidonghelper.fragment.TaiDongFragment;
import com.eltavik.taidonghelper.utils.AdUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsOnTheFetalMovementScreenWithTheAdBarShown() {
        assertTrue(top() instanceof TaiDongFragment);
        // Resumed, not only attached, because setup drove the activity through onResume.
        assertTrue(top().isResumed());
        assertEquals(View.VISIBLE, activity.getMainLlAd().getVisibility());
    }

    @Test
    public void adsShowFromTheGivenTimeOrWhenItCannotBeRead() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        assertTrue(AdUtil.isShowAd(format.format(NOW)));
        assertTrue(AdUtil.isShowAd(format.format(NOW - 1000)));
        assertFalse(AdUtil.isShowAd(format.format(NOW + 1000)));
        assertTrue(AdUtil.isShowAd("tomorrow"));
    }
}
