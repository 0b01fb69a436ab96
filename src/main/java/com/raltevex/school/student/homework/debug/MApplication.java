/*
 * Application class that adds nothing of its own and only runs BaseApplication's startup.
 */
package com.raltevex.school.student.homework.debug;

import com.raltevex.school.student.common.base.BaseApplication;

public class MApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
