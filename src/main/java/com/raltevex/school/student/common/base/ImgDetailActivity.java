/*
 * Image viewer: the newIntent builders put a list of image URLs under the extra "object" and a
 * start index under "page", and initView hands both to a Banner. The screen registers with
 * EventBus and finishes whenever an RxEvent is posted.
 */
package com.raltevex.school.student.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.data.entity.event.RxEvent;
import com.raltevex.school.student.common.widget.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgDetailActivity extends BaseActivity {

    /**
     * Wraps the single URL in a one-element list and sets no page, so initView starts at index 0.
     */
    public static Intent newIntent(Context context, String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putStringArrayListExtra("object", (ArrayList<String>) list);

        return intent;
    }

    /**
     * The list is cast to ArrayList, so passing any other List type throws ClassCastException.
     */
    public static Intent newIntent(Context context, List<String> list, int page) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putStringArrayListExtra("object", (ArrayList<String>) list);
        intent.putExtra("page", page);

        return intent;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_img_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Banner banner = findViewById(R.id.banner);
        List<String> imgs = getIntent().getStringArrayListExtra("object");
        banner.setImageAt(imgs, getIntent().getIntExtra("page", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RxEvent(RxEvent rxEvent) {
        finish();
    }


    /**
     * Makes BaseActivity register this activity with EventBus, which the RxEvent subscriber above
     * needs in order to receive anything.
     */
    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    /**
     * Lays the content out under the status bar through BaseActivity's fullscreen layout flags.
     */
    @Override
    protected boolean isHideStateBar() {
        return true;
    }
}
