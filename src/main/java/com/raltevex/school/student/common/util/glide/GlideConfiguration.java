/*
 * Configures Glide through its module hook so images are cached on disk in an "image_catch" folder
 * inside the app's internal cache directory, capped at 150,000,000 bytes; no extra components are
 * registered.
 */
package com.raltevex.school.student.common.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置本地缓存大小
        long diskCacheSizeBytes = 150000000L; // 150 MB
        // Because this folder sits under the internal cache directory,
        // ImageCacheCleaner.clearCache also wipes it.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_catch", diskCacheSizeBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
