/*
 * Binds PublishCommentActivity's four views into its fields and routes clicks on the publish view
 * to onPublishClick. unbind reverses this and may run only once.
 */
package com.raltevex.school.student.ui.page.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  private PublishCommentActivity target;

  private View publishView;

  @UiThread
  public PublishCommentActivity_ViewBinding(final PublishCommentActivity target, View source) {
    this.target = target;

    View view;
    // The publish view is also kept in publishView so that unbind can detach its listener after
    // the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onPublishClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of clicks does not submit
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.rvList = null;
    target.tvCancel = null;
    target.etText = null;

    // Removing the listener stops the view from keeping a path back to the activity.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
