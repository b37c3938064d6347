/*
 * Stand-in for the Fragmentation library's SupportActivity, which no registry here serves: only
 * what this app calls. It holds the stack of screens that SupportFragment starts and pops.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity {
    /** The screens from the root up; the last one is shown, the others are hidden. */
    final List<SupportFragment> stack = new ArrayList<>();
    int containerId;

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        this.containerId = containerId;
        stack.add(toFragment);
        getSupportFragmentManager().beginTransaction().add(containerId, toFragment).commit();
    }

    /** Pops the top screen; at the root, leaves. */
    @Override
    public void onBackPressed() {
        if (stack.size() > 1) {
            stack.get(stack.size() - 1).pop();
        } else {
            finish();
        }
    }
}
