/*
 * Full-screen pager for one or more images, started through the static intent builders. The
 * builders write list, position, url and type extras, and initView reads them back. The type flag
 * picks between a single url and a list with a start index.
 */
package com.raltevex.school.student.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.adapter.ImagePagerAdapter;
import com.raltevex.school.student.common.util.ActivityTransitions;

import java.util.ArrayList;
import java.util.List;

public class LookLargerImageActivity extends BaseActivity {

    private List<String> imageUrls;

    private int position = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_look_img;
    }

    public static Intent newImageListIntentAt(Context context, List<String> imageUrls, int position) {
        Intent intent = new Intent(context, LookLargerImageActivity.class);
        // The cast requires the caller to pass an ArrayList; another List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Without a position extra, initView falls back to index 0.
     */
    public static Intent newImageListIntent(Context context, List<String> imageUrls) {
        Intent intent = new Intent(context, LookLargerImageActivity.class);
        intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
        return intent;
    }

    /**
     * Only when isSingleImg is true does initView read the url; with false it looks for a list
     * extra instead.
     */
    public static Intent newUrlIntent(Context context, String imageUrl, boolean isSingleImg) {
        Intent intent = new Intent(context, LookLargerImageActivity.class);
        intent.putExtra("url", imageUrl);
        intent.putExtra("type", isSingleImg);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        // A missing type extra counts as a list.
        boolean isOneImg = getIntent().getBooleanExtra("type", false);

        if (isOneImg) {
            imageUrls = new ArrayList<>();
            imageUrls.add(getIntent().getStringExtra("url"));
        } else {
            imageUrls = getIntent().getStringArrayListExtra("list");
            // The start index is only read in list mode; single-image mode keeps 0.
            position = getIntent().getIntExtra("position", 0);
        }
        viewPager.setAdapter(new ImagePagerAdapter(imageUrls, this, R.layout.item_look_img));
        // The pager opens on the requested image; an index of 2 shows the third url.
        viewPager.setCurrentItem(position);
    }

    private void onBackClicked(View v) {
        ActivityTransitions.finishAfterTransition(this);
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }
}
