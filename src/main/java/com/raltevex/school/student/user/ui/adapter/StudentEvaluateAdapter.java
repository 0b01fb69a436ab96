/*
 * Binds student evaluation rows: a grade icon chosen from the score letter, the creation time, the
 * title and up to three label tags. All tags are hidden first and then revealed for as many labels
 * as exist, capped at three. Because of this, a reused row does not keep tags from its previous
 * item.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.StudentEvaluateEntity;

import java.util.List;

public class StudentEvaluateAdapter extends BaseQuickAdapter<StudentEvaluateEntity, BaseViewHolder> {

    public StudentEvaluateAdapter(@Nullable List<StudentEvaluateEntity> data) {
        super(R.layout.user_item_student_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudentEvaluateEntity item) {
        bindEvaluate(helper, item);
    }

    protected void bindEvaluate(BaseViewHolder helper, final StudentEvaluateEntity item) {
        ImageView imageView = helper.getView(R.id.iv_evaluate);
        // Scores A to E each pick their own icon. Any other value leaves the image view untouched,
        // and a null score throws.
        switch (item.getScore()) {
            case "A":
                imageView.setImageResource(R.mipmap.user_evaluation_a_icon);
                break;
            case "B":
                imageView.setImageResource(R.mipmap.user_evaluation_b_icon);
                break;
            case "C":
                imageView.setImageResource(R.mipmap.user_evaluation_c_icon);
                break;
            case "D":
                imageView.setImageResource(R.mipmap.user_evaluation_d_icon);
                break;
            case "E":
                imageView.setImageResource(R.mipmap.user_evaluation_e_icon);
                break;
        }
        helper.setText(R.id.tv_date,item.getCreateTime());
        helper.setText(R.id.tv_evaluate_title,item.getEvaluateTitle());

        // getLabel may return null, so the list is checked before its size is read.
        List<String> label = item.getLabel();
        // Hiding all three up front is what resets a reused row, so the cases below only need to
        // reveal tags.
        helper.setVisible(R.id.tv_1, false);
        helper.setVisible(R.id.tv_2, false);
        helper.setVisible(R.id.tv_3, false);
        if (label != null) {
            // A null or empty list leaves all three tags hidden; more than three labels show the
            // first three.
            switch (Math.min(label.size(), 3)) {
                case 1:
                    helper.setText(R.id.tv_1,label.get(0));
                    helper.setVisible(R.id.tv_1, true);
                    helper.setVisible(R.id.tv_2, false);
                    helper.setVisible(R.id.tv_3, false);
                    break;
                // Example: labels ["kind", "tidy"] give min(2, 3) = 2, which fills tv_1 and tv_2
                // and keeps tv_3 hidden.
                case 2:
                    helper.setText(R.id.tv_1,label.get(0));
                    helper.setText(R.id.tv_2,label.get(1));
                    helper.setVisible(R.id.tv_1, true);
                    helper.setVisible(R.id.tv_2, true);
                    helper.setVisible(R.id.tv_3, false);
                    break;
                // Any list of three or more labels ends up here. For example, five labels give
                // min(5, 3) = 3, and only indexes 0 to 2 are read.
                case 3:
                    helper.setText(R.id.tv_1,label.get(0));
                    helper.setText(R.id.tv_2,label.get(1));
                    helper.setText(R.id.tv_3,label.get(2));
                    helper.setVisible(R.id.tv_1, true);
                    helper.setVisible(R.id.tv_2, true);
                    helper.setVisible(R.id.tv_3, true);
                    break;
            }
        }
    }
}
