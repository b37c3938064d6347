package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltavik.taidonghelper.fragment.TaiDongFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsOnTheFetalMovementScreenWithTheAdBarShown() {
        assertTrue(top() instanceof TaiDongFragment);
        assertTrue(top().isResumed());
        assertEquals(View.VISIBLE, activity.getMainLlAd().getVisibility());
    }
}
