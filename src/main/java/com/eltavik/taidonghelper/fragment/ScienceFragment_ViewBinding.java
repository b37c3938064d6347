package com.eltavik.taidonghelper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.widget.CustomTextView;

/**
 * Binds ScienceFragment's annotated fields to views in its inflated layout; each lookup fails if
 * the view is missing or has a different type.
 */
public class ScienceFragment_ViewBinding implements Unbinder {
  private ScienceFragment target;

  @UiThread
  public ScienceFragment_ViewBinding(ScienceFragment target, View source) {
    this.target = target;

    target.scienceRecycler = Utils.findRequiredViewAsType(source, R.id.science_recycler, "field 'scienceRecycler'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.tvMenuItemS = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_s, "field 'tvMenuItemS'", CustomTextView.class);
    target.tvMenuItemRecord = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_record, "field 'tvMenuItemRecord'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScienceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree.
    target.scienceRecycler = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvMenuItemS = null;
    target.tvMenuItemRecord = null;
  }
}
