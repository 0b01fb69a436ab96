/*
 * Sets the title by mode and, when editing, fills the field with the given text and puts the
 * cursor at its end. Saving trims the text, rejects empty input with a toast, and otherwise
 * returns it and closes.
 */
package jiguang.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.widget.ToastUtils;

import jiguang.chat.R;

/**
 * Writes a quick reply: a new one ("type" 1) or the one given in "content". Saving returns the
 * text as "content" with result code 0, which QuickResponseListActivity reads; leaving returns no
 * data.
 */
public class EditQuickResponseActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_edit_quick;
    }

    @Override
    protected boolean needBinderView() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing "type" or any value other than 1 means editing.
        boolean isAdd = getIntent().getIntExtra("type", 0) == 1;
        ((TextView) findViewById(R.id.tv_title_name)).setText(isAdd ? "添加快捷回复" : "编辑快捷回复");
        EditText etContent = findViewById(R.id.et_content);
        if (!isAdd) {
            etContent.setText(getIntent().getStringExtra("content"));
            etContent.setSelection(etContent.length());
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入快捷回复内容");
                return;
            }
            // 0 is the same value as Activity.RESULT_CANCELED, so a save differs from leaving only
            // in that it carries "content".
            setResult(0, new Intent().putExtra("content", content));
            finish();
        });
    }
}
