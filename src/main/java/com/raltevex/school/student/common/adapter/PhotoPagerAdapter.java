/*
 * Shows a ViewPager of zoomable PhotoView pages, one per URL, each loaded through GlideUtils. A
 * tap on a photo posts a plain RxEvent on the default EventBus. Every instantiateItem builds a new
 * PhotoView and destroyItem removes it, and the view itself is the key the pager matches.
 */
package com.raltevex.school.student.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.chrisbanes.photoview.PhotoView;
import com.raltevex.school.student.common.data.entity.event.RxEvent;
import com.raltevex.school.student.common.widget.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

  private Context context;
  private List<String> urls;

  public PhotoPagerAdapter(Context context, List<String> urls) {
    this.context = context;
    this.urls = urls;
  }

  @Override
  @NonNull
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    PhotoView photoView = new PhotoView(context);
    photoView.setOnClickListener(PhotoPagerAdapter::onPhotoClick);
    GlideUtils.loadImage(photoView, urls.get(position));
    // Filling the container in both dimensions gives the zoomable view the whole page to pan and
    // pinch in.
    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    return photoView;
  }

  private static void onPhotoClick(View view) {
    EventBus.getDefault().post(new RxEvent());
  }

  @Override
  public int getCount() {
    // A null or empty list yields zero pages, so the pager has no position to request from urls.
    return (urls == null || urls.size() == 0) ? 0 : urls.size();
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}
