/*
 * Shows one student's answer sheet for an exam and course as a column of page images. newArguments
 * builds the bundle that initView reads before asking the presenter for the sheet, and
 * showAnswerSheet fills the content layout with one image per URL or with an empty view.
 * showAnswerSheet also stores the sheet id, score and per-question data that clickView passes to
 * the topic analysis screen. The remark switch reloads the same image views with annotated URLs
 * (newImgList) or plain ones (imgList), matching children to URLs by index.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.data.entity.AnswerSheetData;
import com.raltevex.school.student.data.entity.AnswerSheetEntity;
import com.raltevex.school.student.ui.contract.AnswerSheetContract;
import com.raltevex.school.student.ui.presenter.AnswerSheetPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetFragment extends BaseMvpFragment implements AnswerSheetContract.View2 {

    /**
     * The bundle keys here must match the ones initView reads.
     */
    public static Bundle newArguments(String id, String gradeCourseId, String paperId) {
        Bundle bundle = new Bundle();
        bundle.putString("examination_id", id);
        bundle.putString("course_id", gradeCourseId);
        bundle.putString("paperId", paperId);
        return bundle;
    }

    /**
     * Filled by showAnswerSheet, with paperId taken from the arguments, and sent to the analysis
     * screen by clickView.
     */
    public String paperId;
    public Double score;
    public String answerSheetId;
    public ArrayList<AnswerSheetData> answerSheetData;

    @BindView(R.id.ll_paper_content)
    LinearLayout mLlPaperContent;
    @BindView(R.id.switch_paper_show_remark)
    Switch mSwitchButton;

    @BindView(R.id.ll_paper_bottom)
    View  mPaperBottom;
    /**
     * Plain and annotated page URLs; showAnswerSheet only overwrites them with non-empty lists, so
     * an empty response leaves earlier URLs in place.
     */
    private List<String> imageUrls;
    private List<String> newImageUrls;
    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        
    }

    protected AnswerSheetContract.View2 newView() {
        return this;
    }

    protected AnswerSheetContract.Presenter newPresenter() {
        return new AnswerSheetPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return newView();
    }

    @Override
    protected void initView(View view) {
        // The bottom bar stays hidden until a sheet with content arrives.
        mPaperBottom.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        // Without arguments no request is made and the content stays empty.
        if (bundle != null) {
            String id = bundle.getString("examination_id");
            String gradeCourseId = bundle.getString("course_id");
            paperId  = bundle.getString("paperId");
            ((AnswerSheetContract.Presenter) mvpPresenter).loadAnswerSheet(getContext(), id, gradeCourseId);
        }
        mLlPaperContent.removeAllViews();
        mSwitchButton.setOnCheckedChangeListener((compoundButton, checked) -> onRemarkSwitchChanged(compoundButton, checked));
    }
    private void onRemarkSwitchChanged(CompoundButton compoundButton, boolean checked) {
        // Nothing rendered yet means there are no image views to reload.
        if (mLlPaperContent.getChildCount() == 0) {
            return;
        }
        int count = mLlPaperContent.getChildCount();
        if (checked) { //批注开关开启
            if (!CommonUtils2.isCollectionEmpty(newImageUrls)) {

                // Bounded by both counts: with 3 pages and 2 annotated URLs, the third image keeps
                // whatever it showed before.
                for (int i = 0; i < count && i < newImageUrls.size(); i++) {
                    // Non-image children such as an EmptyView are skipped, but the index i still
                    // counts them.
                    if (!(mLlPaperContent.getChildAt(i) instanceof ImageView)) {
                        continue;
                    }
                    ImageView imageView = (ImageView) mLlPaperContent.getChildAt(i);
                    GlideUtils.loadImage(imageView, CommonUtils2.toResUrl(newImageUrls.get(i)));
                }
            }
        } else {
            if (!CommonUtils2.isCollectionEmpty(imageUrls)) {
                // Children are built one per imageUrls entry in showAnswerSheet, so index i maps
                // to the same plain URL it was first loaded with.
                for (int i = 0; i < count; i++) {
                    if (!(mLlPaperContent.getChildAt(i) instanceof ImageView)) {
                        continue;
                    }
                    ImageView imageView = (ImageView) mLlPaperContent.getChildAt(i);
                    GlideUtils.loadImage(imageView, CommonUtils2.toResUrl(imageUrls.get(i)));
                }
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showAnswerSheet(AnswerSheetEntity data) {
        // Earlier content is cleared before each rendering.
        mLlPaperContent.removeAllViews();
        if (data != null) {
            if (data.missing||data.lostPaper) {
                mPaperBottom.setVisibility(View.GONE);
                // When both flags are set, the lost-paper text is shown.
                mLlPaperContent.addView(new EmptyView(getContext(),R.mipmap.bg_empty_content,data.lostPaper ? "该学生缺卷" : "该学生缺考"));
            } else {
                mPaperBottom.setVisibility(View.VISIBLE);
                answerSheetId = data.id;
                score = data.score;
                // The cast requires the entity to hold an ArrayList; clickView passes this list on
                // as a Serializable extra.
                answerSheetData = (ArrayList<AnswerSheetData>) data.answerSheetDatas;
                if (!CommonUtils2.isCollectionEmpty(data.imgList)) {
                    this.imageUrls = data.imgList;
                }
                if (!CommonUtils2.isCollectionEmpty(data.newImgList)) {
                    this.newImageUrls = data.newImgList;
                }

                // Pages always start with the plain URLs, whatever position the remark switch is
                // in.
                if (!CommonUtils2.isCollectionEmpty(imageUrls)) {
                    View itemView;
                    ImageView imageView;
                    for (String url : imageUrls) {
                        // Only the ImageView found in the inflated item layout is added to the
                        // content layout.
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
                        imageView = itemView.findViewById(R.id.iv_img);

                        GlideUtils.loadImage(imageView, CommonUtils2.toResUrl(url));
                        mLlPaperContent.addView(imageView);
                    }
                }else{
                    mLlPaperContent.addView(new EmptyView(getContext(),R.mipmap.bg_empty_content,"暂无数据"));
                }
            }
        } else {
            // A null sheet hides the bottom bar and leaves the content empty.
            mPaperBottom.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_paper_analysis)
    public void clickView(View view) {
        // Clicks before a sheet with content has loaded, or for a missing or lost paper, do
        // nothing.
        if (answerSheetData==null){
            return;
        }
        ARouter.getInstance().build("/app/TopicAnalysisActivity")
                .withSerializable("object", answerSheetData)
                .withDouble("score",score)
                .withString("id",answerSheetId)
                .withString("paperId", paperId).navigation();
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_answer_sheet;
    }

}
