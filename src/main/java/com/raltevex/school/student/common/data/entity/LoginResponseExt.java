package com.raltevex.school.student.common.data.entity;

/**
 * Reply envelope with a third payload, as the login and student-list calls answer.
 */
public class LoginResponseExt<T, E, F> extends DataResponseExt<T, E> {

    public F data3;
}
