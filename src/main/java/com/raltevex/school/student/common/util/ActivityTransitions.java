/*
 * Thin static wrappers over ActivityCompat: one starts an activity with a single view mapped to a
 * shared-element transition name, the other finishes an activity so its reverse transition can
 * play.
 */
package com.raltevex.school.student.common.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * activity转场动画工具类
 * SceneTransitionAnim
 */
public class ActivityTransitions {

    /**
     * The started activity must give its matching view the same transitionName for the element to
     * animate.
     */
    public static void startActivityWithSharedElement(Activity context, Intent intent, View view, String transitionName) {
        ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, transitionName).toBundle());
    }

    public static void finishAfterTransition(Activity activity){
        ActivityCompat.finishAfterTransition(activity);
    }

}
