/*
 * Connects ImageShowActivity to its layout. The constructor looks up the image view and attaches
 * debounced click listeners to the delete and back views, and both listeners call the activity's
 * onclick. unbind undoes all of this. The two clickable views are kept in fields so that unbind
 * can detach their listeners.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.attendance.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
    private ImageShowActivity target;

    private View deleteView;
    private View backView;

    @UiThread
    public ImageShowActivity_ViewBinding(final ImageShowActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks iv_show, and the error message names the field.
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onclick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageShowActivity target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShow = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
