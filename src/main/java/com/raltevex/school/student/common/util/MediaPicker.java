/*
 * Lets an activity offer a popup of media choices, then take a photo, pick images from the in-app
 * album, crop an image, or take a picked file or audio result, and hands back files and URIs
 * through ResultCallback. openCamera and openAlbum first go through checkPermissions; the granted
 * action starts an intent via startForResult with one of the request codes. The host must forward
 * its onActivityResult here, where the request code selects the branch that compresses (with EXIF
 * rotation), crops or resolves paths before calling the callback. capturePath and outputUri are
 * set before an intent leaves the app and are read when its result returns, so a result is read
 * against the values of the most recent launch. setResultCallback should be called before any
 * launch, since results and permission states are dropped or dereferenced through it.
 */
package com.raltevex.school.student.common.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.adapter.OfficeTypeIconAdapter;
import com.raltevex.school.student.common.adapter.OfficeTypeTextAdapter;
import com.raltevex.school.student.common.album.PickerAlbumActivity;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.data.OfficeTypeData;
import com.raltevex.school.student.common.data.local.MediaConstant;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 多媒体选择   拍照  图库 文件
 */
public class MediaPicker {

    /**
     * Request codes tag each launched intent so onActivityResult can route the returned result to
     * the matching branch of its switch.
     */
    private static final int REQUEST_OPEN_CAMERA = 101;
    private static final int REQUEST_OPEN_ALBUM = 102;
    private static final int REQUEST_CROP_PHOTO = 103;
    private static final int REQUEST_PICK_FILE = 104;
    private static final int REQUEST_PICK_AUDIO = 105;
    /**
     * Holds the activity this picker was built with. checkPermissions casts it back to Activity.
     */
    private Context appContext;
    /**
     * The popup currently on screen, kept so a later show() can dismiss it first and so item
     * clicks can close it.
     */
    private com.example.zhouwei.library.CustomPopWindow popupWindow;
    private String fileProviderAuthority;
    /**
     * Set by checkPermissions on every call; its onGranted runs only when every requested
     * permission was already granted.
     */
    private PermissionCallback permissionCallback;
    private ResultCallback resultCallback;
    /**
     * Path of a fresh file, set before the camera or album is launched; the camera result reads
     * the photo from it and the crop result deletes it.
     */
    private String capturePath;
    /**
     * Picks the popup layout in show(): the iOS style gets a vertical text list, every other value
     * gets the icon grid.
     */
    private int layoutStyle = MediaConstant.TAKE_STYLE_IOS;
    /**
     * When true, camera and album results go to the system crop instead of straight to the
     * callback.
     */
    private boolean cropEnabled = false;
    /**
     * Ratio and output size passed as crop extras: by default a 1:1 crop scaled to 350 x 350
     * pixels.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    private int outputWidth = 350;
    private int outputHeight = 350;
    /**
     * Destination of the crop output, set before the crop starts and replaced by the compressed
     * file's URI when the crop result is handled.
     */
    private Uri outputUri;
    /**
     * Turns compression of results on; startAlbum forces it back to true on every album launch.
     */
    private boolean compressEnabled = true;
    /**
     * Size ceiling in KB for compressed output: 2048 KB, and the quality loops stop once the
     * encoded size divided by 1024 is at or below it.
     */
    private int maxSizeKb = 2 * 1024; //默认2M
    /**
     * Forwarded to the album as its max selection limit; -1 stays in place until setMaxSelectLimit
     * is called.
     */
    private int maxSelectLimit = -1;

    /**
     * Chooses whether the activity or the fragment launches intents and requests permissions; each
     * constructor shown sets it to true.
     */
    private boolean useActivity;
    private Activity activity;
    private Fragment fragment;

    /**
     * Same as the single-argument constructor but with a custom size ceiling, for example 500
     * gives compressed results of about 500 KB unless quality reaches 0 first.
     */
    public MediaPicker(Activity activity, int maxSizeKb, boolean enabled) {
        this(activity);
        this.maxSizeKb = maxSizeKb;
    }

    /**
     * The authority is the package name plus ".fileprovider", and it must match a FileProvider
     * declared for the app or getUriForFile in startCameraCapture fails.
     */
    public MediaPicker(Activity activity, int layoutStyle) {
        this.activity = activity;
        this.useActivity = true;
        appContext = activity;
        this.fileProviderAuthority = activity.getPackageName() + ".fileprovider";
        this.layoutStyle = layoutStyle;
    }

    /**
     * Uses the iOS popup style.
     */
    public MediaPicker(Activity activity) {
        this(activity, MediaConstant.TAKE_STYLE_IOS);
    }


    public void setMaxSelectLimit(int limit) {
        this.maxSelectLimit = limit;
    }

    /**
     * On Android 6.0 and later the three permissions are checked at runtime; on older versions
     * they are granted at install, so capture starts at once.
     */
    public void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkPermissions(new String[]{
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            }, new PermissionCallback() {
                public void onGranted() {
                    startCameraCapture();
                }
            });
        } else {
            this.startCameraCapture();
        }

    }

    /**
     * Launches through the host that owns this picker so the result arrives in that host's
     * onActivityResult, which must pass it on to this class's onActivityResult.
     */
    private void startForResult(Intent intent, int requestId) {
        if(this.useActivity) {
            this.activity.startActivityForResult(intent, requestId);
        } else {
            this.fragment.startActivityForResult(intent, requestId);
        }
    }

    /**
     * A new file path is made on each call and saved in capturePath for the result branch. From
     * Android 7.0 a FileProvider content URI is used because passing a file URI to another app
     * there throws FileUriExposedException; the "output" extra makes the camera write the full
     * image to that location.
     */
    private void startCameraCapture() {
        this.capturePath = FileSizeUtil.createFilePath("multimedia",appContext);
        File imgFile = new File(this.capturePath);
        Uri captureUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureUri = FileProvider.getUriForFile(appContext, this.fileProviderAuthority, imgFile);
        } else {
            captureUri = Uri.fromFile(imgFile);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", captureUri);
        this.startForResult(intent, REQUEST_OPEN_CAMERA);
    }

    /**
     * Any popup still open is dismissed first so only one is shown. The layout and its initializer
     * depend on layoutStyle, and the new popup is kept in popupWindow so item clicks can dismiss
     * it.
     */
    public void show(View anchor, List<OfficeTypeData> data, final ItemClickListener itemClickListener) {
        int layoutId;
        if (this.popupWindow != null) {
            this.popupWindow.dissmiss();
        }

        View view;
        if (this.layoutStyle == MediaConstant.TAKE_STYLE_IOS) {
            layoutId = R.layout.common_pw_media_selector_ios;
        } else if (this.layoutStyle == MediaConstant.TAKE_STYLE_CUSTOMIZE) {
            layoutId = R.layout.common_pw_media_selector_customize;
        } else {
            layoutId = R.layout.bottom_popwindow;
        }

        view = LayoutInflater.from(appContext).inflate(layoutId, null);
        if (this.layoutStyle == MediaConstant.TAKE_STYLE_IOS) {
            this.initIosLayout(view, data, itemClickListener);
        } else if (this.layoutStyle == MediaConstant.TAKE_STYLE_CUSTOMIZE) {
            this.initCustomLayout(view, data, itemClickListener);
        } else {
            this.initCustomLayout(view, data, itemClickListener);
        }

        this.popupWindow = PopupUtils.showPopup(appContext,anchor, view);
    }

    /**
     * Fills the iOS layout with a vertical text list; each click reports its position and then
     * closes the popup.
     */
    private void initIosLayout(View view, List<OfficeTypeData> data, final ItemClickListener itemClickListener) {
        RecyclerView rv = view.findViewById(R.id.rv_selector_list);
        rv.setLayoutManager(new LinearLayoutManager(appContext));
        OfficeTypeTextAdapter adapter = new OfficeTypeTextAdapter(R.layout.item_multimedia_selector_ios, data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            MediaPicker.this.onIosItemClick(itemClickListener, quickAdapter, itemView, position);
        });
    }

    /**
     * The listener runs before the popup closes; with a null listener the click only closes the
     * popup.
     */
    private void onIosItemClick(ItemClickListener itemClickListener, BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.clickItem(position);
        }

        MediaPicker.this.popupWindow.dissmiss();
    }

    /**
     * The span count equals the item count, so all icons sit in one row, for example 3 entries
     * give 3 columns; data must be non-empty because GridLayoutManager rejects a span count below
     * 1.
     */
    private void initCustomLayout(View view, List<OfficeTypeData> data, final ItemClickListener itemClickListener) {
        RecyclerView rv = view.findViewById(R.id.rv_selector_list);
        rv.setLayoutManager(new GridLayoutManager(appContext, data.size()));
        OfficeTypeIconAdapter adapter = new OfficeTypeIconAdapter(R.layout.item_multimedia_selector_customize, data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            MediaPicker.this.onCustomItemClick(itemClickListener, quickAdapter, itemView, position);
        });
    }

    private void onCustomItemClick(ItemClickListener itemClickListener, BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.clickItem(position);
        }

        MediaPicker.this.popupWindow.dissmiss();
    }

    /**
     * capturePath is refreshed here so that a later crop result, which deletes the file at
     * capturePath, deletes this unused path and not an earlier camera photo. The camera permission
     * is requested along with storage.
     */
    public void openAlbum(final int selectedNum) {
        this.capturePath = FileSizeUtil.createFilePath("multimedia",appContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkPermissions(new String[]{
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            }, new PermissionCallback() {
                public void onGranted() {
                    startAlbum(selectedNum);
                }
            });
        } else {
            this.startAlbum(selectedNum);
        }

    }

    /**
     * Compression is forced on, so album results and any later camera results are compressed. The
     * extras put the album in multi-select image mode, with MediaConstant.MAX_IMG as the size
     * limit, selectedNum as the count already chosen and maxSelectLimit as the cap.
     */
    private void startAlbum(int selectedNum) {
        this.compressEnabled = true;
        Intent intent = new Intent();
        intent.putExtra("album_multi_select_mode", true);
        intent.putExtra("album_multi_select_size_limit", MediaConstant.MAX_IMG);
        intent.putExtra("album_multi_selected_num", selectedNum);
        intent.putExtra("album_multi_select_max_limit", this.maxSelectLimit);
        intent.putExtra("album_media_type", MediaConstant.MULTIMEDIA_IMAGE);
        if(this.useActivity) {
            intent.setClass(this.activity, PickerAlbumActivity.class);
        } else {
            intent.setClass(this.fragment.getActivity(), PickerAlbumActivity.class);
        }
        this.startForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * The input is turned into a MediaStore content URI for the crop app; return-data false makes
     * the crop write its result to the output file instead of returning a bitmap in the intent,
     * saved as JPEG at the configured ratio and size.
     */
    private void cropImage(File inputFile, File outputFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageContentUri(appContext, inputFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", this.aspectX);
        intent.putExtra("aspectY", this.aspectY);
        intent.putExtra("outputX", this.outputWidth);
        intent.putExtra("outputY", this.outputHeight);
        intent.putExtra("return-data", false);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("output", Uri.fromFile(outputFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        this.startForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * The host must call this from its own onActivityResult with the unchanged arguments; the
     * request code selects which launch the result belongs to.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed requests return without any callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        ArrayList files;
        String path;
        File photoFile;
        switch(requestCode) {
            // Camera result: with crop off, one compressed copy of the photo at capturePath is
            // returned with isAlbum false and an empty sourceUri.
            case REQUEST_OPEN_CAMERA:
                photoFile = new File(this.capturePath);
                if (this.cropEnabled) {
                    this.cropImage(photoFile, null);
                } else {
                    this.outputUri = Uri.fromFile(new File(FileSizeUtil.createFilePath("multimedia",appContext)));
                    List<File> photoFiles = new ArrayList();
                    List<Uri> list = new ArrayList();
                    // getImageContentUri also inserts a MediaStore row for the photo if none
                    // exists yet.
                    Uri photoUri = getImageContentUri(appContext, photoFile);
                    photoFile = null;
                    if (this.compressEnabled) {
                        photoFile = compressToFile(this.capturePath, this.maxSizeKb);
                        photoUri = Uri.fromFile(photoFile);
                    }

                    if (this.resultCallback != null) {
                        photoFiles.add(photoFile);
                        list.add(photoUri);
                        this.resultCallback.onResult(false, photoFiles, list, "");
                    }
                }
                break;
            // Album result: the photo list comes from the "album_photo_list" extra. With crop on
            // only the first photo is cropped; otherwise each photo is compressed or used as is,
            // with files and uris filled in the same order. Missing data reports state 0.
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    // At least one photo is expected, since the first item is read in both
                    // branches.
                    List<PhotoItem> photos = (List)data.getSerializableExtra("album_photo_list");
                    if (this.cropEnabled) {
                        photoFile = new File((photos.get(0)).getPath());
                        File outputPath = new File(FileSizeUtil.createFilePath("multimedia",appContext));
                        this.outputUri = Uri.fromFile(outputPath);
                        this.cropImage(photoFile, outputPath);
                    } else {
                        files = new ArrayList();
                        List<Uri> uris = new ArrayList();
                        Iterator<PhotoItem> iterator = photos.iterator();

                        while(iterator.hasNext()) {
                            PhotoItem photoItem = iterator.next();
                            File targetFile;
                            if (this.compressEnabled) {
                                targetFile = compressToFile(photoItem.getPath(), this.maxSizeKb);
                            } else {
                                targetFile = new File(photoItem.getPath());
                            }
                            files.add(targetFile);
                            uris.add(Uri.fromFile(targetFile));
                        }

                        if (this.resultCallback != null) {
                            this.resultCallback.onResult(true, files, uris, photos.get(0).getUri());
                        }
                    }
                } else if (this.resultCallback != null) {
                    this.resultCallback.onPermissionState(0, null);
                }
                break;
            // Crop result: the source file at capturePath is deleted, then the cropped image is
            // decoded from outputUri, recompressed and saved to a new file whose URI replaces
            // outputUri. A crop with no data reports state 0.
            case REQUEST_CROP_PHOTO:
                if (data != null) {
                    if (this.outputUri != null) {
                        photoFile = new File(this.capturePath);
                        if (photoFile.exists()) {
                            photoFile.delete();
                        }

                        if (this.compressEnabled) {
                            Bitmap cropBmp = this.decodeBitmap(this.outputUri);
                            photoFile = saveBitmapToFile(appContext, compressBitmap(cropBmp, this.maxSizeKb));
                            this.outputUri = Uri.fromFile(photoFile);
                        }

                        if(this.resultCallback != null) {
                            files = new ArrayList();
                            List<Uri> uris = new ArrayList();
                            files.add(photoFile);
                            uris.add(this.outputUri);
                            this.resultCallback.onResult(true, files, uris, "");
                        }
                    }
                } else if (this.resultCallback != null) {
                    this.resultCallback.onPermissionState(0, null);
                }
                break;
            // File pick result: the URI is resolved to a path; a null path reports state 0. Only
            // the files list is filled, and the uri list stays empty.
            case REQUEST_PICK_FILE:
                path = FileSizeUtil.getPathFromUri(appContext, data.getData());
                if (path == null) {
                    this.resultCallback.onPermissionState(0, null);
                    return;
                }
                Log.e("image_info", path);
                List<File> pickedFiles = new ArrayList();
                List<Uri> uripath = new ArrayList();
                pickedFiles.add(new File(path));
                resultCallback.onResult(false, pickedFiles, uripath, "");
                break;
            // Audio result: the path is read from the "_data" column of the first row, and a
            // missing row or null path reports state 0. The cursor is closed on each branch before
            // the callback runs.
            case REQUEST_PICK_AUDIO:
                Uri imguri = data.getData();
                Cursor cursor = appContext.getContentResolver().query(imguri, null, null, null, null);
                // If the query returns no row, state 0 is reported as for a missing path.
                if(cursor != null && cursor.moveToNext()) {
                    String audiopath = cursor.getString(cursor.getColumnIndex("_data"));
                    if(audiopath == null) {
                        cursor.close();
                        this.resultCallback.onPermissionState(0, null);
                        return;
                    }

                    File audio = new File(audiopath);
                    List<File> audioFiles = new ArrayList();
                    List<Uri> audioUris = new ArrayList();
                    audioFiles.add(audio);
                    cursor.close();
                    this.resultCallback.onResult(false, audioFiles, audioUris, "");
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    this.resultCallback.onPermissionState(0, null);
                }
                break;
        }
    }

    /**
     * Collects the permissions not yet granted. If any are missing, they are requested with code 1
     * and reported as state 1 with that list, and the granted action does not run on this call.
     * For example, with camera granted but storage not, the two storage permissions are requested
     * and capture does not start.
     */
    private void checkPermissions(String[] permissions, PermissionCallback requestCallback) {
        this.permissionCallback = requestCallback;
        List<String> notGrantedPermissions = new ArrayList();
        for(int index = 0; index < permissions.length; ++index) {
            String permission = permissions[index];
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permission);
            }
        }

        if (!notGrantedPermissions.isEmpty()) {
            if(this.useActivity) {
                ActivityCompat.requestPermissions((Activity)appContext, notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]), 1);
            } else {
                fragment.requestPermissions(notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]),1);
            }

            if (this.resultCallback != null) {
                this.resultCallback.onPermissionState(1, notGrantedPermissions);
            }
        } else {
            this.permissionCallback.onGranted();
        }

    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    private static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opening through the content resolver works for both file and content URIs; a missing target
     * gives null, and the stream is closed in finally.
     */
    public Bitmap decodeBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = appContext.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the EXIF orientation, decodes the full image, rotates it upright, and re-encodes it as
     * PNG when the source was PNG or as JPEG otherwise. Quality drops until the size fits
     * maxSizeKb, and the bytes go to a new file, so the source file is never changed. An
     * unreadable EXIF block leaves the rotation at 0.
     */
    private File compressToFile(String filePath, int maxSizeKb) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // These are the EXIF orientation values: 3 means upside down, 6 means rotate 90 and 8
            // means rotate 270. A missing tag defaults to 1, which means no rotation.
            int rotation = exifInterface.getAttributeInt("Orientation", 1);
            switch(rotation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
                default:
                    degree = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A full decode is needed here, and the decode also fills outMimeType, which chooses the
        // output format below.
        options.inJustDecodeBounds = false;
        Bitmap sourceBitmap = BitmapFactory.decodeFile(filePath, options);
        Bitmap compressEdBitmap = rotateBitmap(sourceBitmap, degree);
        if (options.outMimeType.equals("image/png")) {
            format = Bitmap.CompressFormat.PNG;
        }

        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressEdBitmap.compress(format, quality, baos);

        // lower the quality in steps of 10 until the data fits the size limit
        int sizeKb;
        // Integer division rounds down, so 2048.9 KB counts as 2048 and passes a 2048 limit. For
        // example, with a 5000 KB encode at quality 100, quality drops to 90, then 80 and so on
        // until the size fits. Android ignores quality for PNG, so a large PNG keeps its size
        // until quality reaches 0.
        for(sizeKb = baos.toByteArray().length / 1024; sizeKb > maxSizeKb; sizeKb = baos.toByteArray().length / 1024) {
            baos.reset();
            quality -= 10;
            quality = Math.max(0, quality);
            compressEdBitmap.compress(format, quality, baos);
            // The loop stops at quality 0 even if the size is still over the limit, so the worst
            // case is the quality-0 encode.
            if (quality == 0) {
                break;
            }
        }

        // The encoded bytes in baos no longer depend on the bitmap, so its pixel memory is freed
        // before the file is written.
        if (compressEdBitmap != null) {
            compressEdBitmap.recycle();
        }

        String targetPath = "";
        FileOutputStream fos = null;

        try {
            targetPath = FileSizeUtil.createFilePath("multimedia",appContext);
            fos = new FileOutputStream(targetPath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bos.write(baos.toByteArray());
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return new File(targetPath);
    }

    /**
     * Builds a filtered copy rotated by degree. On OutOfMemoryError or a null result it returns
     * src. src is recycled only when a different bitmap was made, so callers must use the return
     * value. createBitmap may hand back src itself for a zero rotation, and the identity check
     * keeps that bitmap from being recycled.
     */
    public static Bitmap rotateBitmap(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotateBitmap = null;

        try {
            rotateBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }

        if (rotateBitmap == null) {
            rotateBitmap = src;
        }

        if (src != rotateBitmap) {
            src.recycle();
        }

        return rotateBitmap;
    }

    /**
     * Encodes source as JPEG, lowering quality by 10 until the size in KB is at or below maxSizeKb
     * or quality reaches 0. It then recycles source and decodes the bytes back into a new Bitmap.
     * The limit applies to these JPEG bytes, not to the PNG that saveBitmapToFile later writes.
     */
    private static Bitmap compressBitmap(Bitmap source, int maxSizeKb) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int quality = 100;
        source.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        // The divisor is always 1024, so the test is the whole-KB size against the limit; for
        // example, 3000 KB at quality 100 is re-encoded at 90, 80 and so on.
        for(int bytesPerKb = 1024; byteArrayOutputStream.size() / bytesPerKb > maxSizeKb; bytesPerKb = 1024) {
            byteArrayOutputStream.reset();
            quality -= 10;
            int temp = Math.max(0, quality);
            source.compress(Bitmap.CompressFormat.JPEG, temp, byteArrayOutputStream);
            if (temp == 0) {
                break;
            }
        }

        if (source != null) {
            source.recycle();
        }

        return BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size());
    }

    /**
     * Writes the bitmap losslessly as PNG to a newly created path and returns that file.
     */
    private static File saveBitmapToFile(Context context, Bitmap bitmap) {
        File myCaptureFile = new File(FileSizeUtil.createFilePath("multimedia",context));

        try {
            myCaptureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(myCaptureFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return myCaptureFile;
    }

    /**
     * The action to run once every requested permission is granted.
     */
    private interface PermissionCallback {
        void onGranted();
    }

    /**
     * onResult gets isAlbum true for album and crop results and false for camera, file and audio
     * results; sourceUri is the first album item's URI and empty otherwise. onPermissionState gets
     * 1 with the missing permissions, or 0 with null when a result carried no data or path.
     */
    public interface ResultCallback {
        void onResult(boolean isAlbum, List<File> files, List<Uri> uris, String sourceUri);

        void onPermissionState(int state, List<String> permissions);
    }

    /**
     * Gets the position of the clicked entry in the list given to show().
     */
    public interface ItemClickListener {
        void clickItem(int position);
    }
}
