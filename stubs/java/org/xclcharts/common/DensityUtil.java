/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {

    /** dp to pixels, rounded, with the context's display density. */
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
