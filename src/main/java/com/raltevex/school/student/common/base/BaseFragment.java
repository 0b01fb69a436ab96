/*
 * Fragment base that tracks whether it is destroyed (cleared when the activity is created, set in
 * onDestroy) and offers a typed view lookup.
 */
package com.raltevex.school.student.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base fragment
 */

public class BaseFragment extends Fragment {

    private static final Handler mainHandler = new Handler();
    private boolean destroyed;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }


    /**
     * Get the view by its id.
     */
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so the caller's expected type decides T; getView() returns null
        // outside the onCreateView–onDestroyView window.
        return (T) getView().findViewById(id);
    }
}
