package jiguang.chat.utils.photochoose;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Chooses a portrait photo: it is told the screen, the view that shows the portrait and how many
 * photos may be chosen.
 */
public class ChoosePhoto {

    private Activity activity;
    private ImageView portraitView;
    private int count;

    public void setPortraitChangeListener(Activity activity, ImageView portraitView, int count) {
        this.activity = activity;
        this.portraitView = portraitView;
        this.count = count;
    }
}
