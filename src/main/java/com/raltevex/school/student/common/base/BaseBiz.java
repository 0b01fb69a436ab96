/*
 * Base for business-logic helpers: each one registers itself with the shared ApiClient when
 * constructed, then runs init.
 */
package com.raltevex.school.student.common.base;

import com.raltevex.school.student.common.data.remote.ApiClient;

/**
 * <p> API Client的业务实现逻辑分离
 */

public abstract class BaseBiz {

    protected BaseBiz() {
        ApiClient.getInstance().addBiz(this);
        init();
    }

    public abstract void init();
}
