/*
 * Shows the text passed under the intent's "result" extra in one TextView below the title bar.
 */
package jiguang.chat.activity;

import android.os.Bundle;
import android.widget.TextView;

import jiguang.chat.R;

public class ScanResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_activity_scan_result);
        initTitle(true, true, "扫描结果", "", false, "");
        TextView tvScanResult = (TextView) findViewById(R.id.tv_scanResult);

        // If the extra is missing, the value is null and TextView shows empty text.
        tvScanResult.setText(getIntent().getStringExtra("result"));
    }
}
