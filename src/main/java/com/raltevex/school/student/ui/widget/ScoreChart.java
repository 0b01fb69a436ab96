/*
 * Shows four score bands as vertical bars, each with a label and a headcount, from a layout
 * inflated into this LinearLayout. updateChart takes four labels and four values. Each column's
 * filled part gets a layout weight equal to the band's share of the total, and its empty part gets
 * one minus that share. The columns therefore split their height between fill and empty in that
 * ratio.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevex.school.student.R;

import java.util.List;

import com.raltevex.school.student.common.util.DensityUtils;

public class ScoreChart extends LinearLayout {

    /**
     * Filled part of each column, weighted by the band's fraction of the total.
     */
    private View fillBar1;
    private View fillBar2;
    private View fillBar3;
    private View fillBar4;

    private TextView excellentLabel;
    private TextView goodLabel;
    private TextView fairLabel;
    private TextView poorLabel;

    private TextView excellentCount;
    private TextView goodCount;
    private TextView fairCount;
    private TextView poorCount;
    /**
     * Kept so updateChart can convert 16 dp to pixels for the bar width.
     */
    private Context context;

    /**
     * Unfilled remainder of each column. Its weight plus the matching fill weight is always 1.
     */
    private View emptyBar1;
    private View emptyBar2;
    private View emptyBar3;
    private View emptyBar4;


    /**
     * Inflation from XML arrives here and passes a default style of 0 to the three-argument
     * constructor.
     */
    public ScoreChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout to this view. The lookups below then
        // search its children.
        View contentView = View.inflate(getContext(), R.layout.view_chart_score, this);
        this.context = context;
        emptyBar1 = contentView. findViewById(R.id.view1);
        emptyBar2 = contentView. findViewById(R.id.view2);
        emptyBar3 = contentView. findViewById(R.id.view3);
        emptyBar4 = contentView. findViewById(R.id.view4);

        excellentLabel = (TextView) contentView.findViewById(R.id.tv_excellent);
        goodLabel = (TextView) contentView.findViewById(R.id.tv_good);
        fairLabel = (TextView) contentView.findViewById(R.id.tv_fair);
        poorLabel = (TextView) contentView.findViewById(R.id.tv_poor);

        excellentCount = (TextView) contentView.findViewById(R.id.tv_num1);
        goodCount = (TextView) contentView.findViewById(R.id.tv_num2);
        fairCount = (TextView) contentView.findViewById(R.id.tv_num3);
        poorCount = (TextView) contentView.findViewById(R.id.tv_num4);
        fillBar1 = contentView.findViewById(R.id.chart1);
        fillBar2 = contentView.findViewById(R.id.chart2);
        fillBar3 = contentView.findViewById(R.id.chart3);
        fillBar4 = contentView.findViewById(R.id.chart4);
    }

    /**
     * 更新图表
     **/
    public void updateChart(List<String> labels, List<Double> numbers) {
        // Both lists must hold at least four entries, in the order excellent, good, fair, poor.
        // Shorter lists throw IndexOutOfBoundsException, and a null number fails when it is
        // unboxed.
        excellentLabel.setText(labels.get(0));
        goodLabel.setText(labels.get(1));
        fairLabel.setText(labels.get(2));
        poorLabel.setText(labels.get(3));

        double sum = numbers.get(0) + numbers.get(1) + numbers.get(2) + numbers.get(3);
        // When all four values are 0, the divisor becomes 1. Every share is then 0, so each column
        // is entirely empty instead of dividing by zero.
        if (sum == 0) {
            sum = 1;
        }
        // Example: values 6, 3, 1, 0 sum to 10, giving shares 0.6, 0.3, 0.1 and 0.
        float excellentPercentage = (float) (numbers.get(0) / sum);
        float goodPercentage = (float) (numbers.get(1) / sum);
        float fairPercentage = (float) (numbers.get(2) / sum);
        float poorPercentage = (float) (numbers.get(3) / sum);
        // Each bar is 16 dp wide with height 0 and a weight, so its container splits height by
        // weight. For a share of 0.6, the empty part weighs 0.4 and the fill 0.6, so the fill
        // takes 60% of the column.
        LinearLayout.LayoutParams empty1 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, 1 - excellentPercentage);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, excellentPercentage);
        LinearLayout.LayoutParams empty2 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, 1 - goodPercentage);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, goodPercentage);
        LinearLayout.LayoutParams empty3 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, 1 - fairPercentage);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, fairPercentage);
        LinearLayout.LayoutParams empty4 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, 1 - poorPercentage);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16), 0, poorPercentage);
        emptyBar1.setLayoutParams(empty1);
        fillBar1.setLayoutParams(param1);
        emptyBar2.setLayoutParams(empty2);
        fillBar2.setLayoutParams(param2);
        emptyBar3.setLayoutParams(empty3);
        fillBar3.setLayoutParams(param3);
        emptyBar4.setLayoutParams(empty4);
        fillBar4.setLayoutParams(param4);



        // Logs the four raw values at error level under the tag score_info.
        Log.e("score_info", numbers.get(0) + "," + numbers.get(1) + "," + numbers.get(2) + "," + numbers.get(3));
        // intValue truncates, so 2.7 shows as "2人".
        excellentCount.setText(numbers.get(0).intValue() + "人");
        goodCount.setText(numbers.get(1).intValue() + "人");
        fairCount.setText(numbers.get(2).intValue() + "人");
        poorCount.setText(numbers.get(3).intValue() + "人");
    }
}
