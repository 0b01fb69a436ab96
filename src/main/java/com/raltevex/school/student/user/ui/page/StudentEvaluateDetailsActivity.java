/*
 * Shows one student evaluation: a row of five star images, its labels in a three-column grid, its
 * text, and a head icon chosen from its letter score. initView fills everything once from the
 * StudentEvaluateEntity passed in the intent, so the screen depends on that extra. The back icon
 * is the only clickable view, and it closes the screen.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.data.entity.StudentEvaluateEntity;
import com.raltevex.school.student.user.ui.adapter.StringAdapter;

@Route(path = "/user/StudentEvaluateDetailsActivity")
public class StudentEvaluateDetailsActivity extends BaseActivity {

    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R2.id.iv_1)
    ImageView iv1;
    @BindView(R2.id.iv_2)
    ImageView iv2;
    @BindView(R2.id.iv_3)
    ImageView iv3;
    @BindView(R2.id.iv_4)
    ImageView iv4;
    @BindView(R2.id.iv_5)
    ImageView iv5;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.iv_head)
    ImageView ivHead;

    /**
     * Filled by the router's injector from one key, then assigned again in initView from the
     * "object" extra that the evaluation list sends.
     */
    @Autowired
    StudentEvaluateEntity evaluate;

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_student_evaluate_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.student_evaluate));
        // A missing extra leaves evaluate null, and the calls below then throw
        // NullPointerException.
        evaluate = (StudentEvaluateEntity) getIntent().getSerializableExtra("object");
        // With three columns the labels wrap in rows of three; for example, five labels fill one
        // row and two cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(new StringAdapter(R.layout.user_item_tv, evaluate.getLabel()));
        tvContent.setText(evaluate.getContent());
        // Lights the first starNum stars and leaves the rest with the layout's image. For example,
        // 3 lights iv1 to iv3 and leaves iv4 and iv5 unchanged. Any value outside 1 to 5,
        // including 0, lights none.
        switch (evaluate.getStarNum()) {
            case 1:
                iv1.setImageResource(R.mipmap.user_ic_evaluation_light);
                break;
            case 2:
                iv1.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv2.setImageResource(R.mipmap.user_ic_evaluation_light);
                break;
            case 3:
                iv1.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv2.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv3.setImageResource(R.mipmap.user_ic_evaluation_light);
                break;
            case 4:
                iv1.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv2.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv3.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv4.setImageResource(R.mipmap.user_ic_evaluation_light);
                break;
            case 5:
                iv1.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv2.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv3.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv4.setImageResource(R.mipmap.user_ic_evaluation_light);
                iv5.setImageResource(R.mipmap.user_ic_evaluation_light);
                break;
            default:
        }

        // Map the score letter to an index for the head icon
        String s = evaluate.getScore();
        // Switching on a String calls hashCode, so a null score throws NullPointerException here.
        // Matching is case-sensitive, so "a" falls through to "-1".
        switch (s) {
            case "A":
                s = "0";
                break;
            case "B":
                s = "1";
                break;
            case "C":
                s = "2";
                break;
            case "D":
                s = "3";
                break;
            case "E":
                s = "4";
                break;
            default:
                s = "-1";
        }
        // For example, "C" becomes "2" and shows the c icon. "-1" matches no case, so an unknown
        // score leaves ivHead with the layout's image.
        switch (s) {
            case "0":
                ivHead.setImageResource(R.mipmap.user_evaluation_a_icon);
                break;
            case "1":
                ivHead.setImageResource(R.mipmap.user_evaluation_b_icon);
                break;
            case "2":
                ivHead.setImageResource(R.mipmap.user_evaluation_c_icon);
                break;
            case "3":
                ivHead.setImageResource(R.mipmap.user_evaluation_d_icon);
                break;
            case "4":
                ivHead.setImageResource(R.mipmap.user_evaluation_e_icon);
                break;
            default:
        }
    }


    @OnClick(R2.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }
}
