/*
 * Binds ReportViewFragment's five view fields by id and routes clicks on the image frame to
 * onViewClicked. unbind undoes both. The frame is looked up once and used three ways: cast into
 * frameLayout_img, kept as paperImageView for unbind, and given the click listener. Every lookup
 * is required, so a missing or mistyped view makes the constructor throw.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class ReportViewFragment_ViewBinding implements Unbinder {
  private ReportViewFragment target;

  private View paperImageView;

  @UiThread
  public ReportViewFragment_ViewBinding(final ReportViewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_papimg, "field 'frameLayout_img' and method 'onViewClicked'");
    // castView checks that the already-found view is a FrameLayout before assigning it to the
    // field.
    target.frameLayout_img = Utils.castView(view, R.id.fl_papimg, "field 'frameLayout_img'", FrameLayout.class);
    paperImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the switch on its id in onViewClicked picks the
        // branch.
        target.onViewClicked(clicked);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.img_num = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'img_num'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.rv_small_topic, "field 'list'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.fl_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportViewFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout_img = null;
    target.img = null;
    target.img_num = null;
    target.list = null;
    target.mEmptyView = null;

    // Clearing the listener drops the anonymous listener's captured reference to the fragment.
    paperImageView.setOnClickListener(null);
    paperImageView = null;
  }
}
