package com.eltavik.taidonghelper.base;

import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {
    /**
     * Set by each screen when it binds its views; released with the view.
     */
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null for a screen that never bound views; unbinding clears the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
