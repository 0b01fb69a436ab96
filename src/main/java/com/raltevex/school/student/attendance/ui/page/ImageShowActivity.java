/*
 * Shows one image from a local file path passed in the "url" extra. It then closes and returns a
 * "delete" flag to the caller: true from the delete button, false from the back icon.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.common.base.BaseActivity;

import java.io.File;

public class ImageShowActivity extends BaseActivity {


    @BindView(R.id.iv_show)
    ImageView ivShow;

    @Override
    protected int getLayoutResID() {
        return R.layout.attendance_activity_load_img;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // The extra is treated as a file path rather than a web address, so Glide loads the image
        // from disk.
        File imageFile = new File(url);
        Glide.with(this).load(imageFile).into(ivShow);

    }


    @OnClick({R.id.tv_delete, R.id.iv_back})
    void onclick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.tv_delete) {
            intent.putExtra("delete", true);
        } else if (id == R.id.iv_back) {
            intent.putExtra("delete", false);
        }
        // The result code is 1 on both paths, so callers tell them apart only by the "delete"
        // extra.
        setResult(1, intent);
        finish();
    }
}
