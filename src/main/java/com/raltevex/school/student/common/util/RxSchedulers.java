/*
 * Gives an RxJava transformer that subscribes and unsubscribes on the IO scheduler and delivers
 * emissions on the Android main thread.
 */
package com.raltevex.school.student.common.util;

public class RxSchedulers {

    private static io.reactivex.ObservableSource applyIoToMain(io.reactivex.Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> io.reactivex.ObservableTransformer<T, T> ioToMain() {
        return (upstream) -> applyIoToMain(upstream);
    }
}
