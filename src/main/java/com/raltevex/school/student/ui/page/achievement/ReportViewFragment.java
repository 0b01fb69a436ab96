/*
 * Shows an exam paper for a course in one of three ways, chosen in initView from the arguments. A
 * non-blank paper id loads the paper's questions into a list. Otherwise a non-empty image list
 * from the arguments is shown directly. Otherwise the presenter fetches the course analysis and
 * its paper images. Both image paths normalise each URL and show the first image with a "1/N"
 * counter. Tapping the image frame opens LookLargerImageActivity with all the URLs. imageUrls is
 * the state shared by initView, showAnalyseCourse and the click handler.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.common.base.LookLargerImageActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.data.entity.LookTestPaperEntity;
import com.raltevex.school.student.ui.adapter.LookPaperAdapter;
import com.raltevex.school.student.ui.contract.LookTestPaperContract;
import com.raltevex.school.student.ui.presenter.AnalyseCoursePresenter;
import com.raltevex.school.student.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportViewFragment extends BaseMvpFragment<LookTestPaperContract.Presenter, LookTestPaperContract.View2> implements LookTestPaperContract.View2 {
    @BindView(R.id.fl_papimg)
    FrameLayout frameLayout_img;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_num)
    TextView img_num;
    @BindView(R.id.rv_small_topic)
    RecyclerView list;
    @BindView(R.id.fl_empty)
    View mEmptyView;
    /**
     * Holds the displayed image URLs after normalisation. It is null until the arguments or a
     * fetched analysis supply some.
     */
    private List<String> imageUrls;
    private String paperId;
    private String examinationId;
    private String courseId;
    private String classId;


    @Override
    protected LookTestPaperContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LookTestPaperContract.View2 getMvpView() {
        return asView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_look_textpaper;
    }


    /**
     * imageUrls must be an ArrayList or null, because it is cast before being stored with
     * putStringArrayList.
     */
    public static Bundle createArguments(String paperId, List<String> imageUrls, String examination_id, String class_id, String course_id) {
        Bundle bundle = new Bundle();
        bundle.putString("paperId", paperId);
        bundle.putStringArrayList("img", (ArrayList<String>) imageUrls);
        bundle.putString("examination_id", examination_id);
        bundle.putString("course_id", course_id);
        bundle.putString("class_id", class_id);
        return bundle;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            paperId = bundle.getString("paperId");
            imageUrls = bundle.getStringArrayList("img");
            examinationId = bundle.getString("examination_id");
            courseId = bundle.getString("course_id");
            classId = bundle.getString("class_id");
        }
        // The paper id takes priority: when it is non-blank, any images in the arguments are
        // ignored.
        if (!TextSpanUtils.isBlank(paperId)) {
            mvpPresenter.loadTestPaper(paperId);
            list.setVisibility(View.VISIBLE);
            frameLayout_img.setVisibility(View.GONE);
        } else if (CommonUtils2.isCollectionEmpty(imageUrls)) {
            // With no paper id and no images, the images come from the course analysis, delivered
            // to showAnalyseCourse.
            mvpPresenter.loadAnalyseCourse(getContext(), examinationId, classId, courseId);
        } else {
            // URLs are rewritten in place, so the list taken from the Bundle is itself changed.
            // Any entry that isn't already a resource URL goes through toResUrl.
            for (int i = 0; i < imageUrls.size(); i++) {
                String item = imageUrls.get(i);
                if (!CommonUtils2.isResUrl(item)) {
                    imageUrls.set(i, CommonUtils2.toResUrl(item));
                }
            }
            frameLayout_img.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            // Only the first image is loaded, and the counter always starts at 1; three URLs give
            // "1/3".
            GlideUtils.loadImage(img, imageUrls.get(0));
            img_num.setText("1" + "/" + imageUrls.size());
        }
    }

    @OnClick({R.id.fl_papimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_papimg:
                // Passes the current imageUrls, which initView or showAnalyseCourse may have
                // filled.
                startActivity(LookLargerImageActivity.newImageListIntent(getContext(), imageUrls));
                break;
        }

    }

    // 获取相应的presenter接口
    protected LookTestPaperContract.Presenter newPresenter() {
        // One presenter serves both loadTestPaper and loadAnalyseCourse. It answers through
        // showTestPapers or showAnalyseCourse.
        return new AnalyseCoursePresenter();
    }

    @Override
    public void showTestPapers(List<LookTestPaperEntity> lookTestPaperEntities) {
        // A null or empty list only reveals the empty view; the list's visibility stays as
        // initView set it.
        if (CommonUtils2.isCollectionEmpty(lookTestPaperEntities)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter receives the paper id along with the entries.
            LookPaperAdapter adapter = new LookPaperAdapter(lookTestPaperEntities, paperId);
            list.setAdapter(adapter);
        }
    }

    @Override
    public void showAnalyseCourse(AnalyseCourseEntity entity) {
        // A missing entity, course object or image list all count as empty.
        if (entity == null || entity.getCourseObj() == null || CommonUtils2.isCollectionEmpty(entity.getCourseObj().getPaperImgs())) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // The existing list (created here if absent) is refilled in place, so the click
            // handler sees the fetched images.
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            imageUrls.clear();
            imageUrls.addAll(entity.getCourseObj().getPaperImgs());
            // Same normalisation as in initView: any URL that isn't already a resource URL is
            // converted in place.
            for (int i = 0; i < imageUrls.size(); i++) {
                String item = imageUrls.get(i);
                if (!CommonUtils2.isResUrl(item)) {
                    imageUrls.set(i, CommonUtils2.toResUrl(item));
                }
            }
            frameLayout_img.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            GlideUtils.loadImage(img, imageUrls.get(0));
            // The counter always starts at the first image, e.g. two fetched images give "1/2".
            img_num.setText("1" + "/" + imageUrls.size());
        }
    }

    @Override
    public void showError(Throwable throwable) {
        defOnError(throwable);
    }

    @Override
    public void showLoading() {
        // Loading callbacks from the presenter show and dismiss the running dialog.
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    // 获取相应的view接口
    protected LookTestPaperContract.View2 asView() {
        return this;
    }
}
