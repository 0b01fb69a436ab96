/*
 * Connects AnswerSheetFragment to its layout for ButterKnife. The constructor looks up the content
 * layout, remark switch and bottom bar and assigns them to the fragment's fields, then links the
 * analysis button to clickView through a debouncing listener. unbind nulls those fields and
 * detaches the listener; it may run once only, and a second call throws.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class AnswerSheetFragment_ViewBinding implements Unbinder {
  private AnswerSheetFragment target;

  private View analysisView;

  @UiThread
  public AnswerSheetFragment_ViewBinding(final AnswerSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description if the id is absent or, for the typed lookups, if the
    // view has another type.
    target.mLlPaperContent = Utils.findRequiredViewAsType(source, R.id.ll_paper_content, "field 'mLlPaperContent'", LinearLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_paper_show_remark, "field 'mSwitchButton'", Switch.class);
    target.mPaperBottom = Utils.findRequiredView(source, R.id.ll_paper_bottom, "field 'mPaperBottom'");
    view = Utils.findRequiredView(source, R.id.tv_paper_analysis, "method 'clickView'");
    analysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to clickView.
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPaperContent = null;
    target.mSwitchButton = null;
    target.mPaperBottom = null;

    // Removing the listener stops the button from holding the anonymous class that references the
    // fragment.
    analysisView.setOnClickListener(null);
    analysisView = null;
  }
}
