/*
 * Feeds a ViewPager with pages that each inflate the given layout and show one image in its iv_img
 * view, taken either from a local drawable-id array or from a URL list loaded through GlideUtils.
 * Each constructor fills only one source, and the array wins whenever it is non-empty. Tapping an
 * image posts a bare RxEvent on the default EventBus, so whoever subscribes decides what a tap
 * does. Each page view is added to the container when created, removed when destroyed, and used as
 * its own key.
 */
package com.raltevex.school.student.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.data.entity.event.RxEvent;
import com.raltevex.school.student.common.widget.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

  private List<String> urls;
  private int[] imageResIds;
  private Context context;
  private int layoutId;
  private HashMap<Integer, View> views = new HashMap<>();

  public ImagePagerAdapter(List<String> urls, Context context, int layoutId) {
    this.context = context;
    this.urls = urls;
    this.layoutId = layoutId;
  }

  public ImagePagerAdapter(int[] imageResIds, Context context, int layoutId) {
    this.context = context;
    this.imageResIds = imageResIds;
    this.layoutId = layoutId;
  }

  @Override
  public int getCount() {
    // Count follows the same source priority as instantiateItem, so every position the pager asks
    // for indexes the source that is drawn; three drawable ids give three pages.
    if (imageResIds != null && imageResIds.length > 0) {
      return imageResIds.length;
    }
    if (urls != null) {
      return urls.size();
    }
    return 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself, so identity is the match.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflated with a null parent, so the layout's root layout_ attributes are dropped; addView
    // below gives it the container's default params instead.
    View rootView = LayoutInflater.from(context).inflate(layoutId, null);
    ImageView ivShow = (ImageView) rootView.findViewById(R.id.iv_img);
    if (imageResIds != null && imageResIds.length > 0) {
      ivShow.setImageResource(imageResIds[position]);
    } else if (urls != null && !urls.isEmpty()) {
      GlideUtils.loadImage(ivShow, urls.get(position));
    }
    // The handler is static and posts no position, so subscribers cannot tell which page was
    // tapped.
    ivShow.setOnClickListener(ImagePagerAdapter::onImageClick);
    container.addView(rootView);
    views.put(position, rootView);
    return rootView;
  }

  private static void onImageClick(View view) {
    EventBus.getDefault().post(new RxEvent());
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    views.remove(position);
  }

}
