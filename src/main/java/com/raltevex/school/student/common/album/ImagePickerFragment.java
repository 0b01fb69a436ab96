/*
 * Shows the photos passed in its arguments as a four-column grid and tracks which of them are
 * selected. Tapping an item's child view toggles its selection, checked against the per-screen cap
 * and the overall cap, while tapping the item itself hands the whole list and the position to the
 * host. A RefreshAlbumEvent received over EventBus applies the same toggle after storing a new uri
 * on the photo. The host activity hears of every change through PickerListener, and refreshPhotos
 * lets it replace the list and the selected count.
 */
package com.raltevex.school.student.common.album;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.album.adapter.PhotoGridAdapter;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.base.BaseFragment;
import com.raltevex.school.student.common.data.entity.event.RefreshAlbumEvent;
import com.raltevex.school.student.common.data.local.MediaConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePickerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The host activity must implement this, because onAttach casts the activity to it.
     */
    public interface PickerListener {

        void onPhotosChanged(List<PhotoItem> photos, int position);

        void onPhotoClicked(PhotoItem photo);

    }

    private RecyclerView recyclerView;
    private PickerListener listener;
    /**
     * The fragment's own list, copied from the arguments. The adapter is given this object, so
     * refreshPhotos refills it in place instead of replacing it.
     */
    private List<PhotoItem> photos;
    private PhotoGridAdapter adapter;
    private boolean multiSelectMode;
    private int selectSizeLimit;
    private int maxSelectLimit;
    /**
     * Picks made before this screen, counted only against maxSelectLimit.
     */
    private int selectedNum = 0;
    private int limitCount=8;

    /**
     * Number of photos actually selected.
     */
    private int selectedCount = 0;


   public void setLimitCount(int limitCount){
       this.limitCount=limitCount;
   }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (listener == null) {
            listener = (PickerListener) activity;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. refreshAlbumEvent needs photos and adapter,
        // which exist only after onActivityCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picker_images, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before binding because the adapter is created from photos and
        // multiSelectMode.
        readArguments();
        bindViews();
    }

    /**
     * Requires arguments to be set. A maxSelectLimit of -1 turns off the combined cap in
     * limitReached, and selectSizeLimit defaults to MediaConstant.MAX_IMG.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        photos = new ArrayList<>();
        photos.addAll(getPhotoList(bundle));
        multiSelectMode = bundle.getBoolean("album_multi_select_mode");
        selectSizeLimit = bundle.getInt("album_multi_select_size_limit", MediaConstant.MAX_IMG);
        maxSelectLimit = bundle.getInt("album_multi_select_max_limit", -1);
        selectedNum = bundle.getInt("album_multi_selected_num", 0);
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findView(R.id.rv_picker_images_grid);
        adapter = new PhotoGridAdapter(photos, multiSelectMode);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Replaces the contents of the shared list and resets the running count, so later limit checks
     * start from the caller's selectedCount. The adapter then redraws every item.
     */
    public void refreshPhotos(List<PhotoItem> photoItems, int selectedCount) {

        photos.clear();
        photos.addAll(photoItems);
        this.selectedCount = selectedCount;
        adapter.notifyDataSetChanged();

    }

    public List<PhotoItem> getPhotoList(Bundle bundle) {
        return toPhotoList(bundle.getSerializable("album_photo_list"));
    }

    /**
     * Returns the serialized value unchecked when it is a List. Anything else, including null,
     * gives null.
     */
    private List<PhotoItem> toPhotoList(Serializable serializable) {
        if (serializable != null && serializable instanceof List) {
            return (List<PhotoItem>) serializable;
        }
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoItem photoItem = photos.get(position);
        // Deselecting is always allowed and only a new selection is checked. A rejected selection
        // returns before the item is redrawn or the listener hears of it.
        if (photoItem.isSelected()) {
            photoItem.setSelected(false);
            selectedCount--;
        } else {
            if (limitReached()) {
                return;
            }
            photoItem.setSelected(true);
            selectedCount++;

        }
        adapter.notifyItemChanged(position);
        listener.onPhotoClicked(photoItem);
    }

    /**
     * Shows why no more photos can be picked and returns true when a limit is reached.
     * selectSizeLimit caps picks in this screen. maxSelectLimit caps those picks plus
     * selectedNum made earlier; e.g. max 9 with 7 earlier allows 2 more.
     */
    private boolean limitReached() {
        if (selectedCount >= selectSizeLimit) {
            String tmpMsg = getActivity().getString(R.string.picker_image_exceed_max_image_select);
            Toast.makeText(getActivity(), String.format(tmpMsg, selectSizeLimit), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (maxSelectLimit != -1 && selectedCount + selectedNum >= maxSelectLimit) {
            // When nothing has been picked on this screen, the earlier picks alone fill the cap,
            // so a message without a count is shown.
            if (selectedCount == 0) {
                Toast.makeText(getActivity(), R.string.picker_image_exceed_max_not_more, Toast.LENGTH_SHORT).show();
            } else {
                String tmpMsg = getActivity().getString(R.string.picker_image_exceed_max_image_select);
                Toast.makeText(getActivity(), String.format(tmpMsg, selectedCount), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the live list, so the receiver sees the current selection flags.
        listener.onPhotosChanged(photos, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAlbumEvent(RefreshAlbumEvent event) {
        Log.e("get_positon", event.getPosition()+"-----"+event.getVideoDesc());
        int position=event.getPosition();
        // The event position indexes photos directly. This path checks both selectSizeLimit and
        // maxSelectLimit.
        PhotoItem photoItem = photos.get(position);
        // The uri is stored before the toggle, so it stays set even when limitReached rejects the
        // selection.
        photoItem.setUri(event.getVideoDesc());
        if (photoItem.isSelected()) {
            photoItem.setSelected(false);
            selectedCount--;
        } else {
            if (limitReached()) {
                return;
            }
            photoItem.setSelected(true);
            selectedCount++;

        }
        adapter.notifyItemChanged(position);
        listener.onPhotoClicked(photoItem);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
