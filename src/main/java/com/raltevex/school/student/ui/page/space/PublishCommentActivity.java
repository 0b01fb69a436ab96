/*
 * Lets the current child compose a text comment with up to nine images, submit it through the
 * presenter, and keep an unsent draft in preferences. initView restores the draft (a JSON list of
 * image paths plus the text) under keys suffixed with the child's id, builds a three-column grid
 * from imagePaths plus a trailing empty "add" cell, and wires the media picker. Picked files
 * arrive in the picker callback, are appended to imagePaths, and the grid is rebuilt on the UI
 * thread. Cancel asks whether to keep the draft, and showMessage clears the draft, posts a
 * SpaceEvent and finishes.
 */
package com.raltevex.school.student.ui.page.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.ImgDetailActivity;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.OfficeTypeData;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.local.MediaConstant;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.util.ActivityUtil;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.MediaPicker;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.request.CommentRequest;
import com.raltevex.school.student.data.event.SpaceEvent;
import com.raltevex.school.student.ui.adapter.SelectImageAdapter;
import com.raltevex.school.student.ui.comment.CommentSubmitContract;
import com.raltevex.school.student.ui.usage.CommentPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/PublishCommentActivity")
public class PublishCommentActivity extends MvpActivity implements CommentSubmitContract.CommentSubmitView {
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_text)
    EditText etText;
    /**
     * Holds a copy of imagePaths with an empty string appended as the "add image" cell. It never
     * holds imagePaths itself, so imagePaths keeps only real paths.
     */
    BaseQuickAdapter imageAdapter;
    private MediaPicker imagePicker;

    /**
     * Real image paths, restored from the draft or appended by the picker. Grid positions 0..n-1
     * are these paths in order, and the add cell comes after them, so grid positions index this
     * list directly.
     */
    List<String> imagePaths = new ArrayList<>();

    /**
     * Filled at the end of initView, album first and camera second, matching cases 0 and 1 in
     * onPickerOption.
     */
    private List<OfficeTypeData> pickerOptions=new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return buildView();
    }

    protected CommentSubmitContract.CommentSubmitPresenter buildPresenter() {
        return new CommentPresenter();
    }

    @OnClick(R.id.tv_publish)
    protected void onPublishClick(View v) {
        String content = etText.getText().toString();
        // Empty text blocks submission even when images are chosen. Text made only of spaces
        // passes, because isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, getString(R.string.tip_content_empty));
            return;
        }
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.text = content;
        // The request gets the same list object the grid edits, not a copy.
        commentRequest.imageUrls = imagePaths;
        ((CommentSubmitContract.CommentSubmitPresenter) mvpPresenter).submitComment(commentRequest);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imagePicker = new MediaPicker(this, MediaConstant.TAKE_BOTTOM_CUSTOMIZE);
        // The limit of nine matches the size checks in onImageClick and refreshImageList.
        imagePicker.setMaxSelectLimit(9);

        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(this);
        // The child's id is part of each key, so every child has a separate draft. saveDraft
        // writes the same two keys, and discardDraft and showMessage remove them.
        String listImg = PreferencesHelper.getInstance().getString(this, "publish_comment_img_list" + studentEntity.getId());
        if(!TextUtils.isEmpty(listImg)){
          List<String> imgs=  (List<String>) new Gson().fromJson(listImg,
                  new TypeToken<List<String>>() {
                  }.getType());
            imagePaths.addAll(imgs);
        }

        // The grid always gets a copy plus one empty add cell. For example, two restored paths
        // give the cells [a, b, ""].
        List<String> emptyPaths = new ArrayList<>(imagePaths);
        emptyPaths.add("");
        String commentText = PreferencesHelper.getInstance().getString(this, "publish_comment_data" + studentEntity.getId() );
        if(!TextUtils.isEmpty(commentText)){
            etText.setText(commentText);
        }

        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new SelectImageAdapter(emptyPaths, true);
        rvList.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(this::onImageClick);
        imageAdapter.setOnItemChildClickListener(this::removeImage);

        tvCancel.setOnClickListener(v -> showSaveDialog(studentEntity,v));

        imagePicker.setResultCallback(new MediaPicker.ResultCallback() {
            @Override
            public void onResult(boolean isEdit, List<File> list, List<Uri> uris, String cameraPath) {
                // When the result comes through onActivityResult, this runs on a background
                // thread, so paths are appended here and view updates are posted to the UI thread.
                for (File file:list) {
                    imagePaths.add(file.getPath());
                }
                // Closes the running dialog opened in onActivityResult once the grid has been
                // rebuilt.
                tvPublish.post(this::refreshAfterUpload);
            }

            @Override
            public void onPermissionState(int i, List<String> list) {
                // A permission report adds no paths and only closes the loading dialog.
                tvPublish.post(this::onUploadFailed);
            }

            private void refreshAfterUpload() {
                refreshImageList();
                hideLoading();
            }

            private void onUploadFailed() {
                hideLoading();
            }
        });
        pickerOptions.add(new OfficeTypeData(R.mipmap.icon_upload_picture,"相册"));
        pickerOptions.add(new OfficeTypeData(R.mipmap.icon_upload_photo,"拍照"));
    }

    /**
     * Both choices finish the activity. The cancel button drops the stored draft and the confirm
     * button saves the current edit.
     */
    private void showSaveDialog(StudentEntity studentEntity, View view) {
        new MessageDialog(this)
                .build()
                .setTitle("确认保留")
                .setMessage("将此次编辑保留？")
                .setCancel("不保留", v -> discardDraft(studentEntity,v))
                .setConfirm("保留", v -> saveDraft(studentEntity,v))
                .show();
    }

    private void discardDraft(StudentEntity studentEntity, View view) {
        PreferencesHelper.getInstance().remove(this,  "publish_comment_img_list" + studentEntity.getId());
        PreferencesHelper.getInstance().remove(this,  "publish_comment_data" + studentEntity.getId());
        finish();
    }

    /**
     * An empty image list is stored as "", which initView treats as no saved images. The text is
     * trimmed here, so a draft of only spaces is saved as "" and not restored.
     */
    private void saveDraft(StudentEntity studentEntity, View view) {
        String images = "";
        if(!CommonUtils2.isCollectionEmpty(imagePaths)){
            Gson gson = new Gson();
            images = gson.toJson(imagePaths);
        }

        String content = etText.getText().toString().trim();

        PreferencesHelper.getInstance().setString(this, "publish_comment_img_list" + studentEntity.getId(), images);
        PreferencesHelper.getInstance().setString(this, "publish_comment_data" + studentEntity.getId(), content);
        finish();
    }

    private void removeImage(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only the remove button inside a cell acts. Position i maps straight to imagePaths
        // because real images occupy the first positions.
        if(view.getId()==R.id.iv_remove){
            imagePaths.remove(i);
            refreshImageList();
        }
    }

    /**
     * An empty item is the add cell: at nine images it shows a limit toast, otherwise it opens the
     * picker anchored to the tapped view. Any other item opens the preview at that index of
     * imagePaths.
     */
    private void onImageClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ActivityUtil.hideSoftKeyboard(this);
        if(TextUtils.isEmpty((String)baseQuickAdapter.getItem(i))){
            if (imagePaths.size() >= 9) {
                ToastUtils.showToast(PublishCommentActivity.this,
                        getString(R.string.f_tip_max_img, 9));
            } else {
                imagePicker.show(view,pickerOptions,this::onPickerOption);
            }
        }else{
            startActivity(ImgDetailActivity.newIntent(this,imagePaths,i));
        }
    }

    /**
     * 拍照、相册选择
     * @param option
     */
    private void onPickerOption(int option){
        // The album call receives the current number of chosen images. Option values other than 0
        // and 1 do nothing.
        switch (option){
            case 0:
                imagePicker.openAlbum(imagePaths.size());
                break;
            case 1:
                imagePicker.openCamera();
                break;
        }
    }

    /**
     * Rebuilds the cells from imagePaths and adds the empty add cell unless exactly nine images
     * are chosen. For example, four images give five cells and nine images give nine cells with no
     * add cell.
     */
    private void refreshImageList() {
        List<String> list = new ArrayList<String>(imagePaths);
        if(list.size()!=9){
            list.add("");
        }
        imageAdapter.setNewData(list);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Reads the child entity again and removes both draft keys for it. The SpaceEvent post
        // tells subscribers to refresh before this screen closes.
        ToastUtils.showToast(this, message);
        EventBus.getDefault().post(new SpaceEvent());
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(this);
        PreferencesHelper.getInstance().remove(this,  "publish_comment_img_list" + studentEntity.getId());
        PreferencesHelper.getInstance().remove(this,  "publish_comment_data" + studentEntity.getId());
        finish();
    }

    @Override
    public void showSubmitFailure(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showLoading() {
        showRunningDialog(false);
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK shows the dialog and hands the data to the picker on a new thread. The
        // picker callback then hides the dialog.
        if (resultCode == Activity.RESULT_OK) {
            showRunningDialog(false);
            new Thread(() -> handleActivityResult(requestCode, resultCode, data)).start();
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    protected CommentSubmitContract.CommentSubmitView buildView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_publish_comment;
    }
}
