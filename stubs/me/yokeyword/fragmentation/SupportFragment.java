/*
 * Stand-in for the Fragmentation library's SupportFragment, which no registry here serves: only
 * what this app calls. start adds a screen over the current one and hides that one, which keeps
 * its view; pop removes the top screen and shows the one below; onSupportVisible runs whenever a
 * screen becomes the one shown.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment {
    /** Launch mode: go back to the instance of that class already in the stack, if there is one. */
    public static final int SINGLETASK = 2;

    public void start(SupportFragment toFragment) {
        start(toFragment, 0);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        List<SupportFragment> stack = stack();
        if (launchMode == SINGLETASK) {
            for (SupportFragment fragment : stack) {
                if (fragment.getClass() == toFragment.getClass()) {
                    // This stub goes back without passing anything to the found screen, unlike the
                    // library, which calls its onNewBundle.
                    popTo(fragment);
                    return;
                }
            }
        }
        SupportFragment top = stack.get(stack.size() - 1);
        stack.add(toFragment);
        getFragmentManager().beginTransaction()
                .hide(top)
                .add(((SupportActivity) getActivity()).containerId, toFragment)
                .commit();
    }

    public void pop() {
        List<SupportFragment> stack = stack();
        popTo(stack.get(stack.size() - 2));
    }

    /** Removes every screen above target and shows it. */
    private void popTo(SupportFragment target) {
        List<SupportFragment> stack = stack();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        while (stack.get(stack.size() - 1) != target) {
            transaction.remove(stack.remove(stack.size() - 1));
        }
        transaction.show(target).commit();
    }

    /** Called each time this screen becomes the one shown. */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isTop()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isTop()) {
            onSupportVisible();
        }
    }

    private boolean isTop() {
        List<SupportFragment> stack = stack();
        return !isHidden() && stack.get(stack.size() - 1) == this;
    }

    private List<SupportFragment> stack() {
        return ((SupportActivity) getActivity()).stack;
    }
}
