package jiguang.chat.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jiguang.chat.R;

/**
 * Base of the IM module's own screens, whose layouts include the title bar jg_view_title_bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Sets up the title bar: the back button (which closes the screen), the text beside it, the
     * title, and the save button with its text. Call it after setContentView.
     */
    public void initTitle(boolean returnBtn, boolean titleLeftDesc, String titleLeft, String title, boolean save, String saveDesc) {
        View back = findViewById(R.id.jmui_return_btn);
        back.setVisibility(returnBtn ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
        TextView left = findViewById(R.id.jmui_title_left);
        left.setVisibility(titleLeftDesc ? View.VISIBLE : View.GONE);
        left.setText(titleLeft);
        ((TextView) findViewById(R.id.jmui_title_tv)).setText(title);
        Button commit = findViewById(R.id.jmui_commit_btn);
        commit.setVisibility(save ? View.VISIBLE : View.GONE);
        commit.setText(saveDesc);
    }
}
