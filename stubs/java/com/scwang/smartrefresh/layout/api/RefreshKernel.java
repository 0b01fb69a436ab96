/* Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls (none: the
 * app's header receives the kernel and keeps no use of it). */
package com.scwang.smartrefresh.layout.api;

/**
 * Handle the layout gives its header in onInitialized.
 */
public interface RefreshKernel {
}
