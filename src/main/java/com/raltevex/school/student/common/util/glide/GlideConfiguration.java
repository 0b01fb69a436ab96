package com.raltevex.school.student.common.util.glide;

import android.content.Context;

import com.bumptech.glide.c.b.b.f;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e.c_2;
import com.bumptech.glide.h_2;

public class GlideConfiguration implements c_2 {
    @Override
    public void a(Context context, d_2 builder) {
        //设置本地缓存大小
        long diskCacheSizeBytes = 150000000L; // 150 MB
        // 150000000 bytes is 150 MB in decimal units, about 143 MiB. The cache lives in the
        // "image_catch" directory.
        builder.a(new f(context, "image_catch", diskCacheSizeBytes));
    }

    @Override
    public void a(Context context, com.bumptech.glide.c_2 glide, h_2 registry) {

    }
}
