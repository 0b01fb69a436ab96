/*
 * Collects a dormitory application: a start and end date picked from a calendar dialog, a text
 * field, and up to three image or document attachments that can be previewed or removed.
 * Attachments come from a media picker whose result is processed on a worker thread started in
 * onActivityResult, filtered by size and suffix, then merged into filePaths on the UI thread.
 * filePaths is handed to AttachmentAdapter when it is built, and refreshFileList afterwards only
 * notifies the adapter and adjusts the add button and list visibility. createPresenter builds the
 * presenter through newPresenter, and the activity itself serves as the loading view.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaoleilu.hutool.date.DateTime;
import com.xiaoleilu.hutool.date.DateUtil;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.base.ImgDetailActivity;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.OfficeTypeData;
import com.raltevex.school.student.common.data.local.MediaConstant;
import com.raltevex.school.student.common.util.FileOpener;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.FileSizeUtil;
import com.raltevex.school.student.common.util.ActivityUtil;
import com.raltevex.school.student.common.util.MediaPicker;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.houseparent.R;
import com.raltevex.school.student.houseparent.ui.adapter.AttachmentAdapter;
import com.raltevex.school.student.houseparent.ui.contract.DormitoryApplyContract;
import com.raltevex.school.student.houseparent.ui.presenter.DormitoryApplyPresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter under this path so it can be opened by path string.
 */
@Route(path = "/dormitory/DormitoryApplySubmitActivity")
public class DormitoryApplySubmitActivity extends MvpActivity implements DormitoryApplyContract.ApplyView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ib_office_add)
    ImageButton ibOfficeAdd;
    /**
     * Holds this activity so the picker callbacks can call runOnUiThread and startActivity from
     * inside anonymous classes.
     */
    private BaseActivity baseActivity;

    private MediaPicker filePicker;
    private AttachmentAdapter fileAdapter;
    /**
     * Entries are local paths or network URLs; an entry may carry extra text after a "|", and only
     * the part before it is opened.
     */
    private List<String> filePaths;
    /**
     * Index 0 is the album option and index 1 the camera option, which is the order
     * onSelectionChanged switches on.
     */
    private List<OfficeTypeData> officeTypes;
    /**
     * Caps both how many files the picker may select and when refreshFileList hides the add
     * button.
     */
    private int maxFileCount = 3;

    protected DormitoryApplyContract.ApplyPresenter newPresenter() {
        return new DormitoryApplyPresenterImpl();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dormitory_apply_submit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        baseActivity = this;
        tvTitleName.setText(getString(R.string.my_apply));

        filePaths = new ArrayList<>();
        officeTypes = new ArrayList<>();
        OfficeTypeData albumType = new OfficeTypeData(R.mipmap.icon_upload_picture, "相册");
        officeTypes.add(albumType);
        OfficeTypeData cameraType = new OfficeTypeData(R.mipmap.icon_upload_photo, "拍照");
        officeTypes.add(cameraType);
        fileAdapter = new AttachmentAdapter(filePaths);
        // Child clicks handle the remove icon, while whole-item clicks open a preview.
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> onFileChildClick(adapter, view, position));
        fileAdapter.setOnItemClickListener((adapter, view, position) -> onFileItemClick(adapter, view, position));
        rvFile.setAdapter(fileAdapter);

        filePicker = new MediaPicker(this, MediaConstant.TAKE_STYLE_CUSTOMIZE);
        filePicker.setMaxSelectLimit(maxFileCount);
        filePicker.setResultCallback(new MediaPicker.ResultCallback() {
            @Override
            public void onResult(boolean isCamera, List<File> files, List<Uri> uris, String dirType) {
                boolean bSizeExceed = false;
                boolean bFormatMatch = true;
                List<String> accepted = new ArrayList<>();
                for (File file : files) {
                    // 5242880 equals 5 × 1024 × 1024, the 5M limit named in the toast; an
                    // oversized file is flagged and skipped rather than added.
                    if (FileSizeUtil.isOverSize(file, 5242880)) {  //验证文件大小
                        bSizeExceed = true;
                        continue;
                    } else {
                        //验证文件格式
                        String fileSuffix = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
                        if (!CommonUtils2.isDocFile(fileSuffix) && !CommonUtils2.isImageFile(fileSuffix)) {
                            bFormatMatch = false;
                            continue;
                        }
                    }
                    // Only files that passed both the size and the format check reach this point.
                    accepted.add(file.getPath());
                }
                // Copied into locals that are never reassigned so the UI-thread lambda can capture
                // them.
                boolean sizeExceed = bSizeExceed;
                boolean formatMatch = bFormatMatch;
                baseActivity.runOnUiThread(() -> {
                    filePaths.addAll(accepted);
                    // At most one toast per kind of rejection, however many files were rejected.
                    if (sizeExceed) {
                        ToastUtils.showToast(DormitoryApplySubmitActivity.this, "暂不支持5M以上的文件~");
                    }
                    if (!formatMatch) {
                        ToastUtils.showToast(DormitoryApplySubmitActivity.this, "暂不支持该格式文件~");
                    }
                    // With an empty list nothing is refreshed here, so the list keeps its current
                    // visibility.
                    if (filePaths.size() > 0) {
                        rvFile.setVisibility(View.VISIBLE);
                        refreshFileList();
                    }
                    // Closes the dialog that onActivityResult opened before starting the worker
                    // thread.
                    dismissRunningDialog();
                });
            }

            @Override
            public void onPermissionState(int state, List<String> requestPermissions) {
                // The state and the requested permissions are not inspected; the dialog is closed
                // and the same toast is shown in every case.
                baseActivity.runOnUiThread(() -> {
                    dismissRunningDialog();
                    ToastUtils.showToast(DormitoryApplySubmitActivity.this, "资源文件破损~");
                });
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return getViewContract();
    }

    protected DormitoryApplyContract.ApplyView getViewContract() {
        return this;
    }

    /**
     * Opens the tapped attachment according to its suffix: documents open locally or, for network
     * URLs, as an image view or a download; images open in a gallery of every image attachment;
     * other formats only get a toast.
     */
    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        String filePath = (String) adapter.getData().get(position);
        if (filePath.contains("|")) {
            String[] pathArr = filePath.split("\\|");
            filePath = pathArr[0];
        }

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // For example "a.pdf|x" is first cut to "a.pdf" and then gives the suffix "pdf".
        String fileSuffix = filePath.substring(filePath.lastIndexOf(".") + 1);
        if (CommonUtils2.isDocFile(fileSuffix)) {
            // A non-network path is treated as a local file and passed to FileOpener.
            if (!URLUtil.isNetworkUrl(filePath)) {
                FileOpener.openFile(this, new File(filePath));
            } else {
                // Inside the document branch this only matters for a suffix that counts as both a
                // document and an image.
                if (CommonUtils2.isImageFile(filePath.substring(filePath.lastIndexOf(".") + 1))) {
                    baseActivity.startActivity(ImgDetailActivity.newIntent(baseActivity, filePath));
                } else {
                    CommonUtils2.downloadFile(baseActivity, filePath);
                }
            }
        } else if (CommonUtils2.isImageFile(fileSuffix)) {
            // Rebuilds the image list with the same "|" trimming and suffix check, so the gallery
            // holds only image attachments in adapter order.
            List<String> data = adapter.getData();
            List<String> imgUrls = new ArrayList<>();
            for (String url : data) {
                if (url.contains("|")) {
                    String[] pathArr = url.split("\\|");
                    url = pathArr[0];
                }
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                String format = url.substring(url.lastIndexOf(".") + 1);
                if (CommonUtils2.isImageFile(format)) {
                    imgUrls.add(url);
                }
            }
            // Finds the tapped image in that list; if it is not found, the gallery starts at the
            // first image.
            int curPosition = 0;
            for (int i = 0; i < imgUrls.size(); i++) {
                if (filePath.equals(imgUrls.get(i))) {
                    curPosition = i;
                    break;
                }
            }
            startActivity(ImgDetailActivity.newIntent(this, imgUrls, curPosition));
        } else {
            ToastUtils.showToast(this, "暂不支持该格式文件~");
        }
    }

    /**
     * Removes by adapter position, which assumes adapter positions line up with indexes in
     * filePaths.
     */
    private void onFileChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_remove) {
            filePaths.remove(position);
            refreshFileList();
        }
    }

    /**
     * With three files the add button is hidden; removing one leaves two, which is below
     * maxFileCount, so the button returns, and at zero the list is hidden as well.
     */
    private void refreshFileList() {
        fileAdapter.notifyDataSetChanged();

        if (filePaths.size() < maxFileCount) {
            ibOfficeAdd.setVisibility(View.VISIBLE);
            if (filePaths.isEmpty()) {
                rvFile.setVisibility(View.GONE);
            }
        } else {
            ibOfficeAdd.setVisibility(View.GONE);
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

    /**
     * Dispatches every bound click by view id; the back view finishes the activity.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.ll_start_time, R.id.ll_end_time, R.id.ib_office_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        } else if (view.getId() == R.id.tv_submit) {

        } else if (view.getId() == R.id.ll_start_time) {
            showDatePicker(tvStartTime);
        } else if (view.getId() == R.id.ll_end_time) {
            showDatePicker(tvEndTime);
        } else if (view.getId() == R.id.ib_office_add) {
            // Hides the keyboard before the picker popup opens over the form.
            ActivityUtil.hideKeyboard(this);
            // Shows the album and camera options and passes the chosen index to
            // onSelectionChanged.
            filePicker.show(view, officeTypes, position -> onSelectionChanged(position));
        }
    }

    private void onSelectionChanged(int position) {
        switch (position) {
            case 0:
                // Passes the number of files already attached to openAlbum.
                filePicker.openAlbum(filePaths.size());
                break;
            case 1:
                filePicker.openCamera();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so no dialog is left open for them.
        if (resultCode == RESULT_OK) {
            showRunningDialog();
            // The picker's result handling runs on a new thread, which ends in the callbacks that
            // dismiss the dialog.
            new Thread(() -> filePicker.onActivityResult(requestCode, resultCode, data)).start();
        }
    }

    /**
     * Shows a year, month and day picker that writes its choice into the given TextView.
     */
    private void showDatePicker(TextView textView) {
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(DormitoryApplySubmitActivity.this, (date, v) -> {
            setDateText(textView, date, v);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-1)
                .setContentTextSize(15)
                .setTextColorCenter(Color.parseColor("#70B4FF"))
                .setTextColorOut(Color.parseColor("#666666"))
                .isDialog(true)
                .build();

        // When the field already holds a date, the dialog opens on it; setDateText writes
        // yyyy-MM-dd, which DateUtil.parse reads back.
        if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
            DateTime dateTime = DateUtil.parse(textView.getText().toString().trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTime);
            pvTime.setDate(calendar);
        }

        pvTime.show();
    }

    /**
     * Formats the picked date as yyyy-MM-dd; the view argument is not used.
     */
    private static void setDateText(TextView textView, Date date, View v) {
        textView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }
}
