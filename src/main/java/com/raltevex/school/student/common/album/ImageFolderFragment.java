/*
 * Shows the device's image or video folders as a list and reports the tapped folder to the host
 * activity. onCreate reads the media type from the arguments, and onActivityCreated binds the
 * views and starts one background task for that type. The task first fills the shared PathCache
 * with media id to file URI entries, then rebuilds the folders list from a MediaStore cursor,
 * grouping files by bucket display name. Back on the main thread, the task wraps that same list in
 * an adapter, so a click position indexes folders directly, and shows either the list or the empty
 * message.
 */
package com.raltevex.school.student.common.album;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.album.adapter.PhotoFolderAdapter;
import com.raltevex.school.student.common.album.bean.PhotoFolder;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.base.BaseFragment;
import com.raltevex.school.student.common.data.local.MediaConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片专辑文件夹选择
 */
public class ImageFolderFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Implemented by the host activity. onAttach casts the activity to this type, so an activity
     * that does not implement it fails with a ClassCastException.
     */
    public interface FolderSelectListener {
        void onFolderSelected(PhotoFolder folder);
    }

    /**
     * Set once from the attaching activity and called from onItemClick on the main thread.
     */
    private FolderSelectListener listener;

    private LinearLayout loadingLayout;
    private TextView loadingTipsView;
    private TextView emptyView;
    private RecyclerView recyclerView;

    private PhotoFolderAdapter adapter;
    /**
     * Filled by the build methods on the worker thread and handed to the adapter on the main
     * thread. The adapter holds this same list object, so clearing or refilling it changes what
     * the adapter shows.
     */
    private List<PhotoFolder> folders;
    // 9 loads video folders, any other value loads image folders
    private int mediaType = MediaConstant.MULTIMEDIA_IMAGE;

    /**
     * The list starts empty and non-null, so the build methods and onItemClick never see a null
     * list before loading finishes. The framework recreates the fragment through this constructor
     * and restores the media type from its arguments.
     */
    public ImageFolderFragment() {
        this.folders = new ArrayList<>();
    }

    /**
     * Chains to the no-argument constructor so folders is initialised before the arguments are
     * set. onCreate reads the value back under the same key.
     */
    public ImageFolderFragment(int mediaType) {
        this();
        Bundle args = new Bundle();
        args.putInt("album_media_type", mediaType);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a listener that is already set. Otherwise the activity must implement
        // FolderSelectListener.
        if (listener == null) {
            listener = (FolderSelectListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mediaType keeps its image default.
        if (getArguments() != null) {
            mediaType = getArguments().getInt("album_media_type", MediaConstant.MULTIMEDIA_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picker_image_folder, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound before loading starts because onPostExecute writes to recyclerView and
        // the loading views.
        bindViews();
        if (mediaType == MediaConstant.MULTIMEDIA_VIDEO) {
            startLoadVideos();
        } else {
            startLoadImages();
        }
    }

    private void bindViews() {
        loadingLayout = (LinearLayout) findView(R.id.ll_picker_image_folder_loading);
        loadingTipsView = (TextView) findView(R.id.tv_picker_image_folder_loading_tips);
        emptyView = (TextView) findView(R.id.tv_picker_image_folder_loading_empty);
        recyclerView = (RecyclerView) findView(R.id.rv_picker_image_folder);
    }


    /**
     * Each call starts a new AsyncTask. Its doInBackground runs off the main thread and its
     * onPostExecute runs back on it.
     */
    private void startLoadImages() {
        new LoadImagesTask().execute();
    }

    private void startLoadVideos() {
        new LoadVideosTask().execute();
    }


    private void queryImages() {
        PathCache.clear();
        try (Cursor cursor = MediaQueryHelper.imageCursor(getActivity())) {
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                int imageId;
                String path;

                do {
                    imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    PathCache.put(imageId, "file://" + path);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as queryImages but keyed by VIDEO_ID from the video cursor. Both methods clear the
     * shared PathCache first, so it holds only the media type loaded last.
     */
    private void queryVideos() {
        PathCache.clear();
        try (Cursor cursor = MediaQueryHelper.videoCursor(getActivity())) {
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                int videoId;
                String path;

                do {
                    videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    PathCache.put(videoId, "file://" + path);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills folders in cursor order with one PhotoFolder per bucket display name, skipping rows
     * whose path is empty or whose file no longer exists. The first valid row of a bucket creates
     * the folder, and its id, path and file URI become the folder's bucket id, bucket path and
     * cover. Later rows with the same name are only appended to that folder's images. folderMap
     * gives the lookup by name while folders keeps first-seen order; an exception stops the scan
     * and keeps the folders built so far.
     */
    private void buildImageFolders() {
        if (folders == null) {
            folders = new ArrayList<>();
        } else {
            folders.clear();
        }

        try (Cursor cursor = MediaQueryHelper.imageFolderCursor(getActivity())) {

            Map<String, PhotoFolder> folderMap = new HashMap<>();
            // A null or empty cursor leaves folders empty, which onPostExecute shows as the empty
            // state.
            if (cursor != null && cursor.moveToFirst()) {
                int id;
                String path;
                String name;
                long dateAdded;
                List<PhotoItem> photoItems = new ArrayList<>();
                PhotoItem picImage;
                PhotoFolder folder;
                do {
                    id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                    if (!isValidPath(path)) {
                        Log.d("PICKER", "it is not a vaild path:" + path);
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row moves on to the next one instead of ending the loop.
                        continue;
                    }

                    int position = 0;
                    photoItems = new ArrayList<>();
                    picImage = new PhotoItem();
                    // Names are compared exactly, so two directories with the same display name
                    // end up in one folder.
                    if (folderMap.containsKey(name)) {
                        folder = folderMap.remove(name);
                        // The folder was added to folders when it was created, and folders was
                        // cleared at the start of this method. So indexOf finds it, and set writes
                        // the same object back at its own index.
                        if (folders.contains(folder)) {
                            position = folders.indexOf(folder);
                        }
                        picImage.setId(id);
                        picImage.setThumbnail("file://" + path);
                        picImage.setPath(path);
                        picImage.setDateAdded(dateAdded);
                        folder.getImages().add(picImage);
                        folders.set(position, folder);
                        folderMap.put(name, folder);
                    } else {
                        // A new folder gets the fresh photoItems list made for this row, so items
                        // never leak between folders.
                        folder = new PhotoFolder();
                        photoItems.clear();
                        picImage.setId(id);
                        picImage.setThumbnail("file://" + path);
                        picImage.setPath(path);
                        picImage.setDateAdded(dateAdded);
                        photoItems.add(picImage);
                        folder.setBucketId(id);
                        folder.setCoverPath("file://" + path);
                        folder.setBucketPath(path);
                        folder.setName(name);
                        folder.setImages(photoItems);
                        folders.add(folder);
                        folderMap.put(name, folder);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors buildImageFolders over the video folder cursor and MediaStore.Video columns. It
     * produces the same PhotoFolder and PhotoItem shapes, so one adapter can show either kind.
     */
    private void buildVideoFolders() {
        if (folders == null) {
            folders = new ArrayList<>();
        } else {
            folders.clear();
        }

        try (Cursor cursor = MediaQueryHelper.videoFolderCursor(getActivity())) {

            Map<String, PhotoFolder> folderMap = new HashMap<>();
            if (cursor != null && cursor.moveToFirst()) {
                int id;
                String path;
                String name;
                long dateAdded;
                List<PhotoItem> photoItems = new ArrayList<>();
                PhotoItem picImage;
                PhotoFolder folder;

                do {
                    id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                    if (!isValidPath(path)) {
                        Log.d("PICKER", "it is not a vaild path:" + path);
                        continue;
                    }

                    int position = 0;
                    photoItems = new ArrayList<>();
                    picImage = new PhotoItem();
                    // As in buildImageFolders, a repeated name appends to the existing folder and
                    // keeps its list position.
                    if (folderMap.containsKey(name)) {
                        folder = folderMap.remove(name);
                        if (folders.contains(folder)) {
                            position = folders.indexOf(folder);
                        }
                        picImage.setId(id);
                        picImage.setThumbnail("file://" + path);
                        picImage.setPath(path);
                        picImage.setDateAdded(dateAdded);
                        folder.getImages().add(picImage);
                        folders.set(position, folder);
                        folderMap.put(name, folder);
                    } else {
                        folder = new PhotoFolder();
                        photoItems.clear();
                        picImage.setId(id);
                        picImage.setThumbnail("file://" + path);
                        picImage.setPath(path);
                        picImage.setDateAdded(dateAdded);
                        photoItems.add(picImage);
                        folder.setBucketId(id);
                        folder.setCoverPath("file://" + path);
                        folder.setBucketPath(path);
                        folder.setName(name);
                        folder.setImages(photoItems);
                        folders.add(folder);
                        folderMap.put(name, folder);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the local images and groups them into folders in the background.
     */
    private class LoadImagesTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return loadImages(params);
        }

        /**
         * Both steps run on the worker thread. The null result is ignored, because onPostExecute
         * reads the folders field instead.
         */
        protected Object loadImages(Void... params) {

            queryImages();
            buildImageFolders();
            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // A fragment detached while loading has no activity, so the result is dropped and no
            // views are touched.
            if (getActivity() != null) {
                if (folders != null) {
                    // The adapter is given the folders list itself, which is why onItemClick can
                    // index folders with the adapter position.
                    adapter = new PhotoFolderAdapter(folders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(ImageFolderFragment.this);
                    // When there are folders, the loading panel is hidden. With none, it stays
                    // visible but swaps its tip text for the empty message.
                    if (folders.size() > 0) {
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingTipsView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Video counterpart of LoadImagesTask, with the same main-thread display logic.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            // Runs on the worker thread. It fills PathCache with video ids and then rebuilds
            // folders from the video folder cursor.
            return loadVideos(params);
        }

        protected Object loadVideos(Void... params) {

            queryVideos();
            buildVideoFolders();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (getActivity() != null) {
                if (folders != null) {
                    adapter = new PhotoFolderAdapter(folders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(ImageFolderFragment.this);
                    if (folders.size() > 0) {
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingTipsView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Whether the path points to an existing file.
     *
     * @param path picture path
     * @return true if the path is not empty and the file exists
     */
    private boolean isValidPath(String path) {
        // TextUtils.isEmpty also treats null as empty, so a null DATA value is rejected before a
        // File is built.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        return f.exists();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter built over folders, so it indexes the same list. The
        // listener is the host activity cast in onAttach.
        listener.onFolderSelected(folders.get(position));
    }
}
