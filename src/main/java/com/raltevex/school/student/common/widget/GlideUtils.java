/*
 * Static helpers that load images into an ImageView with Glide. Plain loads use a placeholder and
 * no fade animation, while head images come from a URL built from the application's base URL plus
 * a teacher or student path, with memory and disk caching both turned off. Several entry points
 * choose between the teacher and student path from a "1" string code and pick a default portrait
 * drawable from a "1" or "4" code. The loaders that check for a null ImageView return quietly
 * instead of calling Glide.
 */
package com.raltevex.school.student.common.widget;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.stetho.common.LogUtil;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.base.BaseApplication;

public class GlideUtils {

    /**
     * Uses the shared ic_default drawable as the placeholder.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, R.mipmap.ic_default);
    }

    public static void loadImage(ImageView imageView, String url, int defaultRes) {
        if (imageView == null) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(defaultRes).dontAnimate())
                .into(imageView);
    }

    /**
     * Boxing the id into an Integer makes Glide load it as a drawable resource id.
     */
    public static void loadResource(ImageView imageView, @DrawableRes int resId) {
        if (imageView == null) {
            return;
        }

        Glide.with(imageView.getContext()).load(Integer.valueOf(resId)).into(imageView);
    }

    /**
     * The base URL has "/bmp/" swapped for "/", so a base ending in ".../bmp/" becomes ".../"
     * before "api/open/teacherHeadImg/" and the image name are appended. The URL is built and
     * logged even when the ImageView is null.
     */
    public static void loadTeacherHead(ImageView imageView, String imageUrl, int defaultRes) {
        String headUrl = BaseApplication.baseUrl.replace("/bmp/", "/");
        String imgUrl = headUrl + "api/open/teacherHeadImg/" + imageUrl;
        LogUtil.e("retrofitBack = " + imgUrl);
        if (imageView == null) {
            return;
        }

        // Skipping both caches makes Glide fetch the image again on every call, so a picture
        // replaced behind an unchanged URL is shown.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(defaultRes)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate())
                .into(imageView);
    }

    /**
     * Only type "1" takes the teacher path; any other value, null included, takes the student
     * path.
     */
    public static void loadHead(ImageView imageView, String imageUrl, int defaultRes, String type) {
        if ("1".equals(type)) {
            loadTeacherHead(imageView, imageUrl, defaultRes);
        } else {
            loadStudentHead(imageView, imageUrl, defaultRes);
        }
    }

    /**
     * type picks the URL path as in loadHead, while role picks the placeholder through the two
     * portrait helpers below.
     */
    public static void loadRoleHead(ImageView imageView, String imageUrl, String type, String role) {
        if ("1".equals(type)) {
            loadTeacherHead(imageView, imageUrl, teacherPortraitRes(role));
        } else {
            loadStudentHead(imageView, imageUrl, studentPortraitRes(role));
        }
    }

    public static void loadStudentHead(ImageView imageView, String imageUrl, int defaultRes) {
        String headUrl = BaseApplication.baseUrl.replace("/bmp/", "/");
        String imgUrl = headUrl + "api/open/studentHeadImg/" + imageUrl;
        LogUtil.e("retrofitBack = " + imgUrl);

        if (imageView == null) {
            return;
        }

        Glide.with(imageView.getContext()).
                load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(defaultRes)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate())
                .into(imageView);
    }

    /**
     * Applies RoundedCorners with a 10 px radius as a bitmap transform, so the corners are rounded
     * rather than the image cropped to a circle.
     */
    public static void loadCircleImage(ImageView imageView, String url, int defaultRes) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(defaultRes);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * role "1" gives the teacher path with the male teacher portrait as placeholder; anything else
     * gives the student path with the boy portrait.
     */
    public static void loadPortrait(ImageView imageView, String url, String role) {
        int defaultRes = defaultPortraitRes(role);
        if ("1".equals(role)) {
            loadTeacherHead(imageView, url, defaultRes);
        } else {
            loadStudentHead(imageView, url, defaultRes);
        }
    }

    private static int defaultPortraitRes(String role) {
        return "1".equals(role) ? R.mipmap.portrait_teacher_man : R.mipmap.portrait_boy;
    }

    /**
     * "4" selects the male portrait and every other value, null included, selects the female one;
     * studentPortraitRes follows the same rule with boy and girl.
     */
    private static int teacherPortraitRes(String gender) {
        return "4".equals(gender) ? R.mipmap.portrait_teacher_man : R.mipmap.portrait_teacher_woman;
    }

    private static int studentPortraitRes(String gender) {
        return "4".equals(gender) ? R.mipmap.portrait_boy : R.mipmap.portrait_girl;
    }
}
