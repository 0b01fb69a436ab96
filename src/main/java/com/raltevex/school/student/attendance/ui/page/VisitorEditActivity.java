/*
 * Lets a parent fill in and submit a visitor application for their child, using either a face
 * photo or an ID card number depending on the verification type read at start-up. initView sets up
 * the photo picker, the time picker and the layout mode. The photo picker's callback stores the
 * chosen file's path and a base64 data URI, then shows the image. On submit, onClick builds a
 * VisitorItemEntity from the form and the signed-in user, checks it field by field and hands it to
 * the presenter, whose answer arrives in showSubmitResult. Success opens VisitorDetailActivity and
 * closes this screen; failure shows the error block and relabels the submit button.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.R2;
import com.raltevex.school.student.attendance.util.FileBase64Encoder;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.ui.contract.VisitorDetailContract;
import com.raltevex.school.student.attendance.ui.presenter.VisitorDetailPresenterImpl;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.OfficeTypeData;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.MediaPicker;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jiguang.chat.pickerimage.utils.StringUtil;
import jiguang.chat.utils.photochoose.ChoosePhoto;

/**
 * 访客申请编辑页面
 */
public class VisitorEditActivity extends MvpActivity<VisitorDetailContract.VisitorDetailPresenter, VisitorDetailContract.VisitorDetailView> implements VisitorDetailContract.VisitorDetailView {

    @BindView(R2.id.iv_head)
    ImageView ivHead;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_contract)
    EditText etContract;
    @BindView(R2.id.et_reason)
    EditText etReason;
    @BindView(R2.id.et_card)
    EditText etCard;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.fl_error)
    FrameLayout flError;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R2.id.ll_head)
    LinearLayout llHead;
    @BindView(R2.id.ll_card)
    LinearLayout llCard;
    @BindView(R2.id.tv_visitor_info)
    TextView tvVisitorInfo;
    /**
     * Set only when submit is tapped and read by showSubmitResult, so that method relies on a
     * submit having happened first.
     */
    private VisitorItemEntity visitorEntity;
    /**
     * Local path of the picked image; it is shown in the preview screen and sent as the entity's
     * head field.
     */
    private String imagePath;
    /**
     * Data URI built from the picked file. An empty value means no image has been chosen, and this
     * decides whether tapping the head opens the picker or the preview.
     */
    private String imageBase64;
    private int pickTarget = 0;  //0=开始时间,1=结束时间
    private TimePickerView timePicker;
    /**
     * 0 in face mode and 1 in card mode; updateVerifyMode sets it, and it is sent with the entity
     * as a string.
     */
    private int visitorWay = 0;  //人脸
    private ChoosePhoto photoChooser;
    /**
     * Read from the child's permission tree at start; "identifyFace" selects face mode and any
     * other value selects card mode.
     */
    private String identifyType;
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Order matters: onPhotoOptionSelected maps position 0 to the camera and position 1 to the
     * album.
     */
    private List<OfficeTypeData> photoOptions = new ArrayList<>();
    private MediaPicker photoPicker;


    @Override
    protected VisitorDetailContract.VisitorDetailPresenter createPresenter() {
        return createVisitorPresenter();
    }

    @Override
    protected VisitorDetailContract.VisitorDetailView getMvpView() {
        return getVisitorView();
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected VisitorDetailContract.VisitorDetailPresenter createVisitorPresenter() {
        return new VisitorDetailPresenterImpl();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.attendance_activity_visitor_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photoChooser=new ChoosePhoto();
        photoChooser.setPortraitChangeListener(this,ivHead,1);
        tvTitleName.setText(R.string.visit_edit);
        initTimePicker();
        // Walks a fixed path in the child's permission tree: the third entry, then its second
        // child, then that child's first child. The tree must be at least that deep for the screen
        // to start.
        identifyType=UserManager.getInstance()
                .getChildPermissionEntity(this)
                .get(2).getChildren().get(1).getChildren().get(0).getIdentify();
        photoOptions.add(new OfficeTypeData(R.layout.item_picker_photo_grid,"拍照"));
        photoOptions.add(new OfficeTypeData(R.layout.item_picker_photo_grid,"去相册选择"));
        updateVerifyMode(identifyType);
        // Single selection fits the loop in onResult, where each file overwrites the previous
        // path.
        photoPicker = new MediaPicker(this,1024,true);
        photoPicker.setMaxSelectLimit(1);
        photoPicker.setResultCallback(new MediaPicker.ResultCallback() {
            @Override
            public void onResult(boolean success, List<File> fileList, List<Uri> uriList, String message) {
                // Each pass overwrites imagePath and imageBase64, so with a limit of one file the
                // result is that file. An empty list leaves any earlier image in place.
                for (File file : fileList) {
                    imagePath = file.getPath();
                    imageBase64= "data:image/jpg;base64," + FileBase64Encoder.encodeToBase64(file);
                    // Only the bitmap decode and the view update are posted to the UI thread.
                    // ivHead is checked for null because unbind clears the bound views.
                    VisitorEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ExifInterface exif = new ExifInterface(file.getPath());
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                // decodeBitmap returns null when the file cannot be read.
                                Bitmap bitmap = decodeBitmap(file.getPath());
                                if(ivHead!=null)
                                    ivHead.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }

            @Override
            public void onPermissionState(int state, List<String> permissions) {
            }
        });
    }

    @Override
    public void showSubmitResult(String msg) {

        // The presenter reports success with the exact string "1"; any other text is treated as an
        // error message and shown to the user.
        if (msg.equals("1")) {//提交成功
            ToastUtils.showToast(this, "提交成功");
            Bundle args = new Bundle();
            // Only the base64 image is blanked before the entity is serialized into the extras;
            // the local path in myHead stays set.
            visitorEntity.setVisitorImg("");
            args.putSerializable("visitorEntity", visitorEntity);
            Intent intentVisitor = new Intent(this, VisitorDetailActivity.class);
            intentVisitor.putExtras(args);
            // Marks this launch as coming from the edit screen; VisitorListActivity opens the same
            // screen without this flag.
            intentVisitor.putExtra("fromedit", true);
            startActivity(intentVisitor);
            finish();
        } else {//提交失败
            // The form stays filled in, so the user can correct it and tap the relabelled button
            // to send again.
            flError.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, msg);
            tvSubmit.setText("重新提交审核");
        }
    }

    @OnClick({R2.id.iv_head, R2.id.ll_start_time, R2.id.ll_end_time, R2.id.tv_submit, R2.id.iv_back})
    void onClick(View view) {
        if (view.getId() == R.id.iv_head) {//添加头像
            // With no image yet, the camera/album choice is shown. Otherwise the current image
            // opens in the preview with request code 1, and a delete can come back from there.
            if (TextUtils.isEmpty(imageBase64)) {
                photoPicker.show(view, photoOptions, position -> onPhotoOptionSelected(position));
            } else {
                Intent intent = new Intent(this, ImageShowActivity.class);
                intent.putExtra("url", imagePath);
                startActivityForResult(intent, 1);
            }
        } else if (view.getId() == R.id.ll_start_time) {//开始时间
            // pickTarget must be set before the shared picker is shown, because onTimeSelected
            // reads it to decide which field gets the date.
            pickTarget = 0;
            hideKeyboard();
            timePicker.show(view);
        } else if (view.getId() == R.id.ll_end_time) {
            pickTarget = 1;
            hideKeyboard();
            timePicker.show(view);
        } else if (view.getId() == R.id.tv_submit) {//提交
            //组装访客实体
            VisitorItemEntity visitorEntity = new VisitorItemEntity();
            // Kept in the field so showSubmitResult can pass the same entity on after a successful
            // submit. It is replaced on every tap, even when validation then fails.
            this.visitorEntity = visitorEntity;

            visitorEntity.setParentId(UserManager.getInstance().getParentEntity(this).getId());
            visitorEntity.setSchoolId(UserManager.getInstance().getChildEntity(this).getSchoolId());
            visitorEntity.setStudentId(UserManager.getInstance().getChildEntity(this).getId());
            visitorEntity.setVisitorImg(imageBase64);
            visitorEntity.setVisitorName(etName.getText().toString().trim());
            visitorEntity.setVisitorReason(etReason.getText().toString().trim());
            visitorEntity.setVisitorTel(etContract.getText().toString().trim());
            visitorEntity.setMyHead(imagePath);
            visitorEntity.setVisitorCard(etCard.getText().toString().trim());
            // Picked times are formatted to the minute, so seconds are appended. An empty field
            // becomes just ":00", which isEntityComplete rejects.
            visitorEntity.setStartTime(tvStartTime.getText().toString().trim() + ":00");
            visitorEntity.setEndTime(tvEndTime.getText().toString().trim() + ":00");
            visitorEntity.setVisitorType("0");
            visitorEntity.setVisitorWay(visitorWay + "");
            visitorEntity.setCreatTime(DateUtils.getCurrentDateTime());
            visitorEntity.setCreateTime(DateUtils.getCurrentDateTime());
            // The checks run in order and stop at the first failure, each with its own toast;
            // nothing is sent until all of them pass.
            if (!isEntityComplete(visitorEntity)) {
                ToastUtils.showToast(this, "未填写完整的相关信息");
            } else if (!ValidateUtil.isMobile(visitorEntity.getVisitorTel())) {
                ToastUtils.showToast(this, "请输入正确的手机号");
            } else if (visitorEntity.getVisitorReason().length() > 100) {
                ToastUtils.showToast(this, "访客事由请控制在100个字以内");
            } else if (!identifyType.equals("identifyFace") && !ValidateUtil.isIdCard(visitorEntity.getVisitorCard())) {
                ToastUtils.showToast(this, "请输入正确的身份证号");
            } else if (DateUtils.compareDateTime(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString()) != 3) {
                ToastUtils.showToast(this, "请选择正确的时间区间");
            } else if (DateUtils.daysBetween(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim()) >= 7) {
                ToastUtils.showToast(this, "访问时间段不超过七天");
            } else {
                // Hides any error block left by an earlier failed submit before sending again.
                flError.setVisibility(View.GONE);
                mvpPresenter.submitVisitorItem(visitorEntity, this);
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void onPhotoOptionSelected(int position){
        // Positions follow the order of photoOptions: 0 is the camera and 1 is the album; any
        // other position does nothing.
        switch (position){
            case 0:
                photoPicker.openCamera();
                break;
            case 1:
                // Passes how many photos are already chosen; the album uses this together with the
                // limit set in initView.
                photoPicker.openAlbum(selectedPhotos.size());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result handling runs off the UI thread, and its callback
        // posts back to the UI thread itself.
        if (resultCode == RESULT_OK) {
            // Every OK result, whatever its request code, is handed to the picker on a new thread.
            new Thread(() -> handlePhotoResult(requestCode, resultCode, data)).start();
        } else if (data != null && data.getBooleanExtra("delete", false)) {  //从大图预览返回的数据
            // Clearing both values sends the next head tap back to the picker branch, and the
            // add-photo icon is restored.
            imageBase64 = "";
            imagePath = "";
            ivHead.setImageResource(R.mipmap.icon_add_photo);
        }
    }

    private void handlePhotoResult(int requestCode, int resultCode, Intent data){
        photoPicker.onActivityResult(requestCode,resultCode,data);
    }
    /**
     * 初始化时间选择器
     */
    @SuppressLint("StringFormatMatches")
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);

        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Setting only the year, month and day keeps the current time of day, so the earliest
        // pickable moment is today.
        startDate.set(year, month, day);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The range ends on the same date ten years on. The builder below shows year, month, day,
        // hour and minute but no seconds, and its labels follow that order.
        endDate.set(year + 10, month, day);

        //时间选择器
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> onTimeSelected(date, v))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(Color.BLUE)
                .setRangDate(startDate, endDate)
                .isDialog(true).build();

        // In dialog mode the picker owns a dialog. Its container is stretched to full width and
        // its window is pinned to the bottom with a slide animation.
        Dialog dialog = timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void onTimeSelected(Date date, View v) {
        // 0 fills the start field and any other value fills the end field; the text is formatted
        // to the minute, and submit completes it with ":00".
        if (pickTarget == 0) {
            tvStartTime.setText(DateUtils.formatDateMinute(date));
        } else
            tvEndTime.setText(DateUtils.formatDateMinute(date));
    }

    /**
     * 根据验证类型，改变界面布局
     */
    private void updateVerifyMode(String identifyType){
        // Face mode shows the photo row and hides the card row; any other type does the reverse
        // and sets visitorWay to 1.
        if(identifyType.equals("identifyFace")){
            visitorWay=0;
            llCard.setVisibility(View.GONE);
            llHead.setVisibility(View.VISIBLE);
            tvVisitorInfo.setText(R.string.visit_bottom_info);
        }else {
            visitorWay=1;
            llHead.setVisibility(View.GONE);
            llCard.setVisibility(View.VISIBLE);
            tvVisitorInfo.setText(R.string.visit_bottom_info_card);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and then there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 信息是否填写完整
     *
     * @param entity entity
     * @return boolean
     */
    private boolean isEntityComplete(VisitorItemEntity entity) {
        // Only the name, phone, reason and both times are required here; the card is checked
        // separately in onClick.
        return !StringUtil.isEmpty(entity.getVisitorName())
                && !StringUtil.isEmpty(entity.getVisitorTel()) &&
                !entity.getStartTime().equals(":00") && !entity.getEndTime().equals(":00") &&
                !StringUtil.isEmpty(entity.getVisitorReason());

    }

    /**
     * 解码bitmap
     *
     * @param pathString 路径
     * @return bitmap
     */
    public static Bitmap decodeBitmap(String pathString) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream. On a read error the method logs it and returns
        // null, and decodeStream itself returns null for data it cannot decode.
        try (FileInputStream in = new FileInputStream(pathString)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected VisitorDetailContract.VisitorDetailView getVisitorView() {
        return this;
    }

}
