/*
 * Connects the offline-finish layout to its activity. The constructor looks up the title, the
 * content editor, the voice list, the image list and the add-voice image, and stores each one in
 * the activity's fields. It also sends clicks on add-voice, back and submit to the activity's
 * single onViewClicked. The three clickable views are kept here so that unbind can detach their
 * listeners. Binding must happen after the layout exists, and unbind can succeed only once.
 */
package com.raltevex.school.student.homework.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.homework.R;

public class OfflineToFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs and null after that, which is how a repeated unbind is detected.
   */
  private OfflineToFinishActivity target;

  private View viewAddVoice;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public OfflineToFinishActivity_ViewBinding(final OfflineToFinishActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_offline_finish_content, "field 'mEtContent'", EditText.class);
    target.mRvVoiceView = Utils.findRequiredViewAsType(source, R.id.rv_task_voice, "field 'mRvVoiceView'", RecyclerView.class);
    target.mRvImageView = Utils.findRequiredViewAsType(source, R.id.rv_task_image, "field 'mRvImageView'", RecyclerView.class);
    // The add-voice view is both a field and a click target, so it is looked up first and cast
    // afterwards; the description names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.iv_offline_finish_add_voice, "field 'mIvAddVoice' and method 'onViewClicked'");
    target.mIvAddVoice = Utils.castView(view, R.id.iv_offline_finish_add_voice, "field 'mIvAddVoice'", ImageView.class);
    viewAddVoice = view;
    // Debouncing drops a repeated click that arrives in quick succession, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineToFinishActivity target = this.target;
    // A second call throws instead of continuing, because the view references below would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtContent = null;
    target.mRvVoiceView = null;
    target.mRvImageView = null;
    target.mIvAddVoice = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous handlers.
    viewAddVoice.setOnClickListener(null);
    viewAddVoice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
