/*
 * Lets the user pick photos from device albums: it opens on a folder list fragment, swaps in a
 * photo grid when a folder is chosen, and returns the chosen PhotoItem list as RESULT_OK under
 * "album_photo_list". The selection lives in selectedPhotos, held by the activity and matched by
 * item id, so picks survive moving between folders; each folder's items have their selected flag
 * reset from it before display. albumListShown records which fragment is showing, so back leaves
 * the grid for the folder list before closing. Intent extras read in initView set the mode, limits
 * and media type handed to the fragments.
 */
package com.raltevex.school.student.common.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.album.bean.PhotoFolder;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.local.MediaConstant;
import com.raltevex.school.student.common.util.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class PickerAlbumActivity extends BaseActivity implements ImageFolderFragment.FolderSelectListener
    , ImagePickerFragment.PickerListener {

  TextView titleView;

  TextView rightButton;

  TextView confirmButton;

  private ImageFolderFragment albumFragment;
  private ImagePickerFragment photoFragment;
  private List<PhotoItem> selectedPhotos;
  private boolean albumListShown;
  private boolean multiSelectMode;
  /**
   * Stays -1 unless the intent carries album_multi_select_max_limit, and is passed on unchanged to
   * the picker fragment.
   */
  private int maxSelectLimit = -1;
  private int selectSizeLimit;
  private int selectedNum = 0;
  private int mediaType;

  public PickerAlbumActivity() {
    selectedPhotos = new ArrayList<>();
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_picker_album;
  }

  @Override
  protected void initView(Bundle bundle) {
    // Must run before the folder fragment is built, because that constructor takes the mediaType
    // read here.
    readIntentExtras();
    titleView = (TextView) findViewById(R.id.tv_title_name);
    rightButton = (TextView) findViewById(R.id.tv_right);
    rightButton.setText(R.string.cancel);
    confirmButton = (TextView) findViewById(R.id.picker_bottom_select);
    // Starts disabled; onPhotoClicked enables it once at least one photo is selected.
    confirmButton.setEnabled(false);
    setTitleText("胶卷相机");
    albumFragment = new ImageFolderFragment(mediaType);
    showFragment(albumFragment);
    albumListShown = true;

    findViewById(R.id.tv_right).setOnClickListener(this::onCancelClick);
    findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    confirmButton.setOnClickListener(this::onConfirmClick);
  }

  private void onCancelClick(View view) {
    finish();
  }

  private void onBackClick(View view) {
    // On the folder list back closes the screen; on the grid it returns to the same folder
    // fragment instance.
    if (albumListShown) {
      finish();
    } else {
      albumListShown = true;
      showFragment(albumFragment);
    }
  }

  private void onConfirmClick(View view) {
    // With an empty selection nothing is returned and the screen stays open.
    if (CommonUtils2.isCollectionEmpty(selectedPhotos)) {
      return;
    }
    Intent data = new Intent();
    // Copied into an ArrayList so the Serializable putExtra overload is used, which requires
    // PhotoItem to be serializable.
    data.putExtra("album_photo_list", new ArrayList<>(selectedPhotos));
    setResult(RESULT_OK, data);
    finish();
  }

  private void setTitleText(String title) {
    titleView.setText(title);
  }

  private void showFragment(Fragment fragment) {
    if (fragment == null) {
      return;
    }
    switchFragment(R.id.picker_album_fragment, fragment).commit();
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      multiSelectMode = intent.getBooleanExtra("album_multi_select_mode", false);
      selectSizeLimit = intent.getIntExtra("album_multi_select_size_limit", MediaConstant.MAX_IMG);
      maxSelectLimit = intent.getIntExtra("album_multi_select_max_limit", -1);
      selectedNum = intent.getIntExtra("album_multi_selected_num", 0);
      this.mediaType = intent.getIntExtra("album_media_type", MediaConstant.MULTIMEDIA_IMAGE);
    }
  }

  @Override
  public void onFolderSelected(PhotoFolder photoFolder) {
    List<PhotoItem> photos = photoFolder.getImages();
    if (photos == null) {
      return;
    }
    // Flags are rewritten from selectedPhotos on every folder open, so ticks made in another
    // folder show correctly here.
    for (PhotoItem item : photos) {
      if (isSelected(item)) {
        item.setSelected(true);
      } else {
        item.setSelected(false);
      }
    }
    // 先判断是否被初始化
    if (photoFragment == null) {
      // The first folder opened creates the grid fragment with its settings in arguments; later
      // folders reuse it and call refreshPhotos with the new photos and the current selection
      // count.
      photoFragment = new ImagePickerFragment();
      photoFragment.setLimitCount(mediaType);
      photoFragment.setArguments(buildArguments(photos, multiSelectMode, selectSizeLimit, maxSelectLimit));
    } else {
      int size = selectedPhotos.size();
      photoFragment.refreshPhotos(photos, size);
    }
    showFragment(photoFragment);
    setTitleText(photoFolder.getName());
    albumListShown = false;
  }

  private boolean isSelected(PhotoItem item) {
    boolean found = false;
    for (int i = 0; i < selectedPhotos.size(); i++) {
      // Membership is by id, so a different PhotoItem object for the same photo still counts as
      // selected.
      if (selectedPhotos.get(i).getId() == item.getId()) {
        found = true;
        break;
      }
    }
    return found;
  }

  @Override
  public void onPhotosChanged(List<PhotoItem> selectedPhotos, int maxSize) {

  }

  public Bundle buildArguments(List<PhotoItem> photos,
      boolean multiSelectMode, int selectSizeLimit, int maxSelectLimit) {
    Bundle args = new Bundle();
    args.putSerializable("album_photo_list", new ArrayList<>(photos));
    args.putBoolean("album_multi_select_mode", multiSelectMode);
    args.putInt("album_multi_select_size_limit", selectSizeLimit);
    args.putInt("album_multi_select_max_limit", maxSelectLimit);
    // selectedNum is the count handed in by the intent, not the size of selectedPhotos.
    args.putInt("album_multi_selected_num", selectedNum);
    return args;
  }

  @Override
  public void onPhotoClicked(PhotoItem photoItem) {
    // A click toggles the photo: selected photos are removed, others added.
    if (isSelected(photoItem)) {
      selectedPhotos.remove(photoItem);
    } else {
      selectedPhotos.add(photoItem);
    }
    if (selectedPhotos.isEmpty()) {
      confirmButton.setText(R.string.confirm);
      confirmButton.setEnabled(false);
    } else {
      confirmButton.setEnabled(true);
      // The label shows the count, so two selected photos read 确定(2).
      confirmButton.setText("确定(" + selectedPhotos.size() + ")");
    }
  }


}
