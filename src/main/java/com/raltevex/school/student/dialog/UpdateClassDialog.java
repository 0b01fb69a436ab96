/*
 * Dialog that shows the dialog_update_class layout, with its content set in the constructor so it
 * can be shown right away; the iv_close icon, the only view wired here, dismisses it through
 * onClick.
 */
package com.raltevex.school.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.raltevex.school.student.R;

/** 更新班级弹窗 */
public class UpdateClassDialog extends Dialog implements View.OnClickListener {

  public UpdateClassDialog(Context context) {
    super(context, R.style.dialog_default_style);
    initView(context);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.iv_close) {
      dismiss();
    }
  }

  private void initView(Context context) {
    setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_update_class, null));
    findViewById(R.id.iv_close).setOnClickListener(this);
  }
}
