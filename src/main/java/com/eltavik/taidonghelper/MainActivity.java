package com.eltavik.taidonghelper;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.eltavik.taidonghelper.fragment.TaiDongFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Hosts the screens, with the fetal-movement screen as the root, above the ad bar that each screen
 * shows or hides.
 */
public class MainActivity extends SupportActivity {
    private LinearLayout llAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        llAd = (LinearLayout) findViewById(R.id.ll_ad);
        // Only on a fresh start; after recreation the fragment manager restores its screens, and
        // loading again would stack a second root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, TaiDongFragment.newInstance());
        }
    }

    /**
     * The ad bar: a plain stand-in, no ad service.
     */
    public LinearLayout getMainLlAd() {
        return llAd;
    }
}
