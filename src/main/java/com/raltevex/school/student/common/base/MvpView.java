package com.raltevex.school.student.common.base;

/**
 * The view side of a screen's MVP pair; presenters talk to their screen through it.
 */
public interface MvpView {
}
