/*
 * Shows one lost-and-found record, fetched by id through the presenter. initView reads entryType,
 * set from the intent, to pick the label texts and which presenter load to start. showDetail reads
 * it again to pick which record fields fill the time, place and person rows. showDetail also turns
 * the record's comma-separated image list into full URLs, fills up to three thumbnails and keeps
 * the whole list, so a thumbnail tap can open the image viewer at that index.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.ImgDetailActivity;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.data.entity.LostFoundEntity;
import com.raltevex.school.student.user.ui.contract.LostFoundContract;
import com.raltevex.school.student.user.ui.presenter.LostFoundPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/LostFoundDetailsActivity")
public class LostFoundDetailsActivity extends MvpActivity<LostFoundContract.Presenter, LostFoundContract.View2> implements LostFoundContract.View2 {

    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_details_content)
    TextView tvDetailsContent;
    @BindView(R2.id.iv_img1)
    ImageView ivImg1;
    @BindView(R2.id.iv_img2)
    ImageView ivImg2;
    @BindView(R2.id.iv_img3)
    ImageView ivImg3;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_site)
    TextView tvSite;
    @BindView(R2.id.tv_definite_time)
    TextView tvDefiniteTime;
    @BindView(R2.id.tv_definite_site)
    TextView tvDefiniteSite;
    @BindView(R2.id.tv_master)
    TextView tvMaster;
    @BindView(R2.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R2.id.rl_site)
    RelativeLayout rlSite;
    @BindView(R2.id.tv_return_site)
    TextView tvReturnSite;
    @BindView(R2.id.tv_return_name)
    TextView tvReturnName;
    /**
     * Compared only with Constant.TYPE_ONE; any other value takes the second branch in both
     * initView and showDetail, so the labels and the filled fields stay consistent.
     */
    @Autowired(name = "type")
    int entryType;
    @Autowired(name = "id")
    String lostId;


    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_lost_found_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText("内容详情");
        tvDetailsContent.setVisibility(View.VISIBLE);
        //根据不同类型传入选中item的id id
        if (entryType == Constant.TYPE_ONE) {
            // The return-site row is hidden only for TYPE_ONE; the other branch labels
            // tvReturnSite instead, and showDetail fills tvReturnName.
            rlSite.setVisibility(View.GONE);
            tvDate.setText("拾遗时间");
            tvSite.setText("拾遗地点");
            tvMaster.setText("认领地点");
            // Both branches pass the same lostId; only the presenter method differs.
            mvpPresenter.loadDetailByCode(lostId);
        } else {
            tvDate.setText("丢失时间");
            tvSite.setText("丢失地点");
            tvMaster.setText(getString(R.string.owner));
            tvReturnSite.setText("归还地点");
            mvpPresenter.loadDetail(lostId);
        }
    }


    @Override
    public void showItems(List<LostFoundEntity> items) {
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showDetail(LostFoundEntity entity) {
        tvTitle.setText(entity.getTitle());
        tvTime.setText(entity.getCreateTime());
        tvDetailsContent.setText(entity.getGoodsDescribe());
        if (entity.getImg() != null) {
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two entries, and
            // each is converted with CommonUtils2.toResUrl.
            final String[] split = entity.getImg().split(",");
            // A fresh list is made each time showDetail runs, so a repeated detail replaces the
            // earlier URLs instead of adding to them.
            imageUrls = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                imageUrls.add(CommonUtils2.toResUrl(split[i]));
            }
            // Only one to three images are shown. With more than three, the first three are shown.
            switch (Math.min(imageUrls.size(), 3)) {
                case 1:
                    ivImg1.setVisibility(View.VISIBLE);
                    //正常项目请给它添加一张默认图 以防图片加载不出来 覆盖显示
                    GlideUtils.loadImage(ivImg1, CommonUtils2.toResUrl(split[0]));
                    break;
                case 2:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(ivImg1, CommonUtils2.toResUrl(split[0]));
                    GlideUtils.loadImage(ivImg2, CommonUtils2.toResUrl(split[1]));
                    break;
                case 3:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(ivImg1, CommonUtils2.toResUrl(split[0]));
                    GlideUtils.loadImage(ivImg2, CommonUtils2.toResUrl(split[1]));
                    GlideUtils.loadImage(ivImg3, CommonUtils2.toResUrl(split[2]));
                    break;
                default:
                    break;
            }
        }
        // These rows match the labels initView chose for the same type: pickup time and place for
        // TYPE_ONE, loss time, place and loser otherwise. A fixed text fills the name row for
        // TYPE_ONE and the return row for the other type.
        if (entryType == Constant.TYPE_ONE) {
            tvDefiniteTime.setText(entity.getPickupTime());
            tvDefiniteSite.setText(entity.getPickupPlace());
            tvMasterName.setText("教务处");
        } else {
            tvDefiniteTime.setText(entity.getLoseTime());
            tvDefiniteSite.setText(entity.getLosePlace());
            tvMasterName.setText(entity.getLoser());
            tvReturnName.setText("教务处");
        }

    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @OnClick({R2.id.iv_back, R2.id.iv_img1, R2.id.iv_img2, R2.id.iv_img3})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_img1) {
            // Each thumbnail opens the viewer at its own index into imageUrls, which showDetail
            // assigns only when the record has images; 0, 1 and 2 match ivImg1 to ivImg3.
            startActivity(ImgDetailActivity.newIntent(this, imageUrls, 0));
        } else if (view.getId() == R.id.iv_img2) {
            startActivity(ImgDetailActivity.newIntent(this, imageUrls, 1));
        } else if (view.getId() == R.id.iv_img3) {
            startActivity(ImgDetailActivity.newIntent(this, imageUrls, 2));
        }
    }

    /**
     * Holds every URL from the record's image list, in order, not just the three shown;
     * onViewClicked reads it.
     */
    private List<String> imageUrls;


    @Override
    protected LostFoundContract.Presenter createPresenter() {
        return new LostFoundPresenter();
    }

    @Override
    protected LostFoundContract.View2 getMvpView() {
        return this;
    }
}
