package com.raltevex.school.student.ui;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list of its own and never adds their
 * indicators to the TabWidget, so a tab bar stays empty and can't be tapped. These shadows
 * replace it and implement nothing: TabHost and TabSpec run as Android runs them.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
