/*
 * Shows the student's score and a five-column grid of question numbers, grouped under section
 * headers built from answer-sheet sections passed in through routing. While the grid is built, it
 * records the lowest and highest question number and the type of the first section. Tapping a
 * number opens the detail page for that question. The detail button opens it at the lowest number.
 * Both paths pass the min/max range, the sheet id and a type. Both require a non-empty paperId,
 * and the button is disabled when there is none.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.AnswerSheetData;
import com.raltevex.school.student.data.entity.AnswerSheetItem;
import com.raltevex.school.student.data.entity.TopicEntity;
import com.raltevex.school.student.ui.adapter.TopicAdapter;
import com.raltevex.school.student.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TopicAnalysisActivity")
public class TopicAnalysisActivity extends BaseActivity {

    @Autowired(name = "object")
    ArrayList<AnswerSheetData> answerSheets;
    @Autowired(name = "score")
    double score;
    @Autowired(name = "id")
    String sheetId;
    @Autowired(name = "paperId")
    String paperId;

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.rv_topic_analysis)
    RecyclerView mRvTopicList;
    @BindView(R.id.btn_show_detail)
    Button mBtnShowDetail;


    /**
     * A value of -1 means not set yet. All three stay -1 when the list is empty. minNum and maxNum
     * also stay -1 when no section has items, and the detail button then sends -1.
     */
    private int minNum = -1, maxNum = -1, firstTypeId = -1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("题目解析");

        // A trailing ".0" is dropped and any other fraction is kept. For example, 86.0 gives "0" and
        // shows "86", 86.5 gives "5" and shows "86.5", and 86.25 gives "25" and shows "86.25".
        String scoreStr = String.valueOf(score);
        if (scoreStr.contains(".")) {
            String point = scoreStr.split("\\.")[1];
            if ("0".equals(point)) {
                scoreStr = scoreStr.split("\\.")[0];
            }
        }
        mTvScore.setText(TextSpanUtils.styleTopicText(this, "得分： " + scoreStr + "分"));

        // With a null or empty list, the grid gets no layout manager or adapter, so nothing is
        // listed.
        if(!CommonUtils2.isCollectionEmpty(answerSheets)){
            mRvTopicList.setLayoutManager(new GridLayoutManager(this,5,GridLayoutManager.VERTICAL,false));

            List<TopicEntity> mDatas = new ArrayList<>();
            TopicEntity header;
            for (AnswerSheetData answerSheetData : answerSheets) {
                header = new TopicEntity();
                // Type 1 marks a section header and type 5 a question cell. The span lookup below
                // keys on 1.
                header.type = 1;
                header.title = answerSheetData.title;
                mDatas.add(header);

                // Taken from the first section even if that section has no items.
                if(firstTypeId == -1){
                    firstTypeId = answerSheetData.typeId;
                }

                if(!CommonUtils2.isCollectionEmpty(answerSheetData.answerSheetItems)){
                    for (AnswerSheetItem item : answerSheetData.answerSheetItems) {
                        TopicEntity topic = new TopicEntity();
                        topic.type = 5;
                        topic.num = String.valueOf(item.num);
                        topic.score = item.score;
                        topic.getScore = item.yourScore;
                        topic.right = item.right;
                        topic.topicType = answerSheetData.typeId;
                        // The range covers every section. For example, items numbered 3, 1 and 7
                        // give minNum 1 and maxNum 7.
                        if(minNum == -1 || minNum > item.num){
                            minNum = item.num;
                        }
                        if(maxNum == -1 || maxNum < item.num){
                            maxNum = item.num;
                        }
                        mDatas.add(topic);
                    }
                }
            }

            TopicAdapter adapter = new TopicAdapter(mDatas);
            // 标题占满一行，题号每个占一格
            adapter.setSpanSizeLookup((gridLayoutManager, position) -> {

                // A header spans all 5 columns, so each section starts a new row. For example, a
                // header and 7 questions fill three rows: the header, then 5 numbers, then 2.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 5;
                    default:
                        return 1;
                }

            });
            // 点击查看解析
            adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                // Only taps on the number view react. clickedTopic.num was built from an int, so
                // Integer.valueOf parses it back.
                if(view.getId() == R.id.tv_topic_bean){
                    if(TextUtils.isEmpty(paperId)){
                        ToastUtils.showToast(this,"无法查看解析!");
                        return;
                    }
                    TopicEntity clickedTopic = adapter.getItem(position);
                    if(clickedTopic == null){
                        return;
                    }
                    ARouter.getInstance().build("/app/AnswerSheetTopicDetailActivity")
                            .withInt("num",Integer.valueOf(clickedTopic.num))
                            .withInt("min",minNum)
                            .withInt("max",maxNum)
                            .withString("id",sheetId)
                            .withInt("type",clickedTopic.topicType)
                            .navigation();
                }
            });
            mRvTopicList.setAdapter(adapter);
        }

        // Mirrors the paperId check made in both click paths.
        mBtnShowDetail.setEnabled(!TextUtils.isEmpty(paperId));
    }


    @OnClick({R.id.iv_back, R.id.btn_show_detail})
    public void clickView(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_show_detail:
                // 查看详细解析
                if(TextUtils.isEmpty(paperId)){
                    ToastUtils.showToast(this,"无法查看解析!");
                    return;
                }
                // Opens at the lowest question number with the first section's type.
                ARouter.getInstance().build("/app/AnswerSheetTopicDetailActivity")
                        .withInt("num",minNum)
                        .withInt("min",minNum)
                        .withInt("max",maxNum)
                        .withString("id",sheetId)
                        .withInt("type",firstTypeId)
                        .navigation();
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_topic_analysis;
    }


}
