/*
 * Singleton that packs one local file into a multipart request and passes it to HttpApi.upload,
 * returning the response Observable to the caller.
 */
package com.raltevex.school.student.common.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.common.data.remote.HttpApi;


import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadService extends BaseBiz {

    private static final FileUploadService instance = new FileUploadService();

    /**
     * Created when the singleton is first loaded; init swaps in a new proxy from whatever Retrofit
     * instance ApiClient holds at that time.
     */
    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private FileUploadService() {
    }

    public static FileUploadService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public Observable<DataResponseExt<String, Object>> uploadFile(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file goes out under the form field "file" with its own name as the filename, next to
        // a second part holding the text "android_App".
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        RequestBody appBody = RequestBody.create(MediaType.parse("multipart/form-data"), "android_App");

        return api.upload(appBody, filePart);
    }
}
