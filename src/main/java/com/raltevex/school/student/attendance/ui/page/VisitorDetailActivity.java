/*
 * Shows one visitor application read-only. initView takes a VisitorItemEntity from the
 * "visitorEntity" extra and a "fromedit" flag, maps the apply status to a colored badge through
 * setStatusStyle, and fills the text views. It then switches the layout between a face-photo
 * section and a card section based on the visit way field. In face mode the photo comes from a
 * local file through loadBitmap when opened from editing, and from the server through GlideUtils
 * otherwise. setBottomText picks the footer text from the same visit way field.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jmessage.support.qiniu.android.utils.StringUtils;

import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VisitorDetailActivity extends BaseActivity {

    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_unpass_reason)
    TextView tvUnpassReason;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_unpass)
    LinearLayout llUnpass;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    private VisitorItemEntity visitor;
    /**
     * True when the caller passed "fromedit"; it forces the in-review status and selects local
     * loading for the photo.
     */
    private boolean fromEdit = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.attendance_activity_visitor_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromEdit = intent.getBooleanExtra("fromedit", false);
        visitor = (VisitorItemEntity) intent.getSerializableExtra("visitorEntity");

        tvTitleName.setText(R.string.visit_apply_detail);

        // This overwrites the status on the entity itself before the switch reads it, so a screen
        // opened from editing always shows the in-review badge, whatever status the entity
        // carried.
        if (fromEdit) {
            visitor.setApplyStatus("2");
        }

        // A status other than "0" to "3" matches no case and leaves the badge at its layout
        // defaults.
        switch (visitor.getApplyStatus()) {
            case "0":
                setStatusStyle(tvApplyType, "通过", R.color.green, R.drawable.shape_green_corners);
                break;
            case "1":
                setStatusStyle(tvApplyType, "不通过", R.color.light_red, R.drawable.shape_red_corners);
                break;
            case "2":
                setStatusStyle(tvApplyType, "审批中", R.color.yellow, R.drawable.shape_yellow_corners);
                break;
            case "3":
                setStatusStyle(tvApplyType, "关闭", R.color.black, R.drawable.shape_grey_corners);
                break;
        }
        tvContract.setText(visitor.getVisitorTel());
        tvCreateTime.setText(visitor.getCreateTime());
        tvEndTime.setText(visitor.getEndTime());
        tvName.setText(visitor.getVisitorName());
        tvReason.setText(visitor.getVisitorReason());
        tvStartTime.setText(visitor.getStartTime());

        // Visit way "0" shows the photo section; any other value shows the card section.
        // setBottomText runs the same test, so the footer and the section always agree.
        if (visitor.getVisitorWay().equals("0")) {
            llCard.setVisibility(View.GONE);
            llHead.setVisibility(View.VISIBLE);
            // Both conditions must hold; a screen not opened from editing, or one with an empty
            // local path, takes the server-image branch instead.
            if (fromEdit && !StringUtils.isNullOrEmpty(visitor.getMyHead())) {//自己编辑的人脸 从本地文件加载
                Bitmap bitmap = loadBitmap(visitor.getMyHead());
                ivHead.setImageBitmap(bitmap);
            } else {
                // The stored image path is a resource path on the school server. When the path is
                // empty, no image is requested and ivHead keeps its layout default.
                if (!StringUtils.isNullOrEmpty(visitor.getVisitorImg()))
                    GlideUtils.loadImage(ivHead, CommonUtils2.toResUrl(visitor.getVisitorImg()));
            }

        } else {//刷卡审核
            llCard.setVisibility(View.VISIBLE);
            llHead.setVisibility(View.GONE);
            tvCard.setText(visitor.getVisitorCard());
        }

        // The refusal row appears only when a non-empty reason exists, whatever the status code
        // is.
        if (StringUtils.isNullOrEmpty(visitor.getUnpassReason())) {//不通过原因
            llUnpass.setVisibility(View.GONE);
        } else {
            llUnpass.setVisibility(View.VISIBLE);
            tvUnpassReason.setText(visitor.getUnpassReason());
        }

        setBottomText(visitor.getVisitorWay());
    }

    /**
     * Sets the text, text color and badge background. The background goes on the parent, so tv
     * must sit directly inside a LinearLayout or the cast throws ClassCastException.
     */
    private void setStatusStyle(TextView tv, String text, int textcolor, int background) {
        tv.setText(text);
        tv.setTextColor(getResources().getColor(textcolor));
        ((LinearLayout) tv.getParent()).setBackgroundResource(background);
    }

    @OnClick({R.id.iv_back})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void setBottomText(String visitorWay) {
        if (visitorWay.equals("0")) {
            tvBottom.setText(R.string.visit_bottom_info);
        } else {
            tvBottom.setText(R.string.visit_bottom_info_card);
        }
    }

    /**
     * Treats url as a local file path, not a web address. Returns null when the file cannot be
     * opened or read, and BitmapFactory.decodeStream also returns null for data it cannot decode;
     * setImageBitmap(null) then leaves the view without an image. Try-with-resources closes the
     * stream on every path.
     */
    public static Bitmap loadBitmap(String url) {
        try (FileInputStream in = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
