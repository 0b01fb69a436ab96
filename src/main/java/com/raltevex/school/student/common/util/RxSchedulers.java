package com.raltevex.school.student.common.util;

public class RxSchedulers {

    private static io.a.m applyIoToMain(io.a.k upstream) {
        return upstream.b(io.a.h.a_2.b())
                .c(io.a.h.a_2.b())
                .a(io.a.a.b.a_2.a());
    }

    /**
     * Each call builds a new transformer that hands its upstream to applyIoToMain.
     */
    public static <T> io.a.n<T, T> ioToMain() {
        return (upstream) -> applyIoToMain(upstream);
    }
}
