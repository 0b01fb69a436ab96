/*
 * Connects the exercise screen's layout to an ExerciseActivity. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also routes clicks on six views
 * to the activity's single onViewClicked handler. The clickable views are kept here too, because
 * unbind needs them to detach their listeners after it clears the activity's fields. The
 * constructor runs once the layout exists, and unbind may run only once afterwards; a second call
 * throws.
 */
package com.raltevex.school.student.homework.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.homework.R;

public class ExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here means the bindings were already cleared, which
   * unbind checks first.
   */
  private ExerciseActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners. The back icon and the
   * topic-position frame are not stored on the activity, so these fields are the only references
   * to them.
   */
  private View tvRightButton;
  private View tvConfirmButton;
  private View tvPreButton;
  private View tvNextButton;
  private View ivBackButton;
  private View flTopicPosView;

  @UiThread
  public ExerciseActivity_ViewBinding(ExerciseActivity target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout, so a
    // view dropped from the layout fails here at bind time instead of showing up later as a null.
    target.tvTitleName = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The view is fetched once and then cast, so the same instance is both the activity's typed
    // field and the stored click target.
    View view1 = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view1, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightButton = view1;
    // All six listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by view id. The debouncing base class drops a click that follows another too
    // closely.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view2, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmButton = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTopicType = Utils.findRequiredViewAsType(view, R.id.tv_topic_detail_type, "field 'mTvTopicType'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(view, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(view, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.tvPos = Utils.findRequiredViewAsType(view, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.wvAnalysis = Utils.findRequiredViewAsType(view, R.id.wv_analysis, "field 'wvAnalysis'", WebView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvSelAnswer = Utils.findRequiredViewAsType(view, R.id.tv_sel_answer, "field 'tvSelAnswer'", TextView.class);
    // These two and layoutEmpty are bound as plain View without a cast, so any view type in the
    // layout is accepted.
    target.layoutAnswer = Utils.findRequiredView(view, R.id.layout_answer, "field 'layoutAnswer'");
    target.layoutAnalysis = Utils.findRequiredView(view, R.id.layout_analysis, "field 'layoutAnalysis'");
    View view3 = Utils.findRequiredView(view, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view3, R.id.tv_pre, "field 'tvPre'", TextView.class);
    tvPreButton = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view4, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextButton = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutEmpty = Utils.findRequiredView(view, R.id.layout_empty, "field 'layoutEmpty'");
    // Bound for its click only; the activity gets no field for it.
    View view5 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
    ivBackButton = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.fl_topic_pos, "method 'onViewClicked'");
    flTopicPosView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseActivity target = this.target;
    // The target is nulled just below, so a repeated unbind finds null and throws instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvConfirm = null;
    target.mTvTopicType = null;
    target.wvContent = null;
    target.rvAnswer = null;
    target.tvPos = null;
    target.wvAnalysis = null;
    target.tvAnswer = null;
    target.tvSelAnswer = null;
    target.layoutAnswer = null;
    target.layoutAnalysis = null;
    target.tvPre = null;
    target.tvNext = null;
    target.layoutEmpty = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity through target.
    tvRightButton.setOnClickListener(null);
    tvRightButton = null;
    tvConfirmButton.setOnClickListener(null);
    tvConfirmButton = null;
    tvPreButton.setOnClickListener(null);
    tvPreButton = null;
    tvNextButton.setOnClickListener(null);
    tvNextButton = null;
    ivBackButton.setOnClickListener(null);
    ivBackButton = null;
    flTopicPosView.setOnClickListener(null);
    flTopicPosView = null;
  }
}
