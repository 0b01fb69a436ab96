/*
 * Passes each notice call straight to one HttpApi method and hands back its Observable as is.
 * Nothing here subscribes to, caches or maps the result, so threading and errors are the caller's
 * to handle. The single instance is created when the class loads, and init replaces the HttpApi
 * proxy with one built from ApiClient's Retrofit at that moment.
 */
package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.SystemNoticeReq;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;
import com.raltevex.school.student.data.entity.request.NoticeRequest;
import com.raltevex.school.student.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the notice endpoints of HttpApi: school notices, school pushes and system
 * notices.
 */
public class NoticeService extends BaseBiz {

    /**
     * Built eagerly, so the api field below is filled from ApiClient as soon as this class is
     * first touched.
     */
    private static final NoticeService instance = new NoticeService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private NoticeService() {
    }

    public static NoticeService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        // Until init runs, calls go through the proxy made at class load.
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * data is a Boolean: whether the child has unread school notices.
     */
    public Observable<DataResponseExt<Object, Object>> fetchPermissionFlag() {
        return api.getSchoolNoticeDot();
    }

    public Observable<DataResponseExt<List<NoticeEntity>, Object>> fetchNotices(NoticeRequest request) {
        return api.findSchoolPushsByCondition(request);
    }

    /**
     * Takes the same NoticeRequest type as fetchNotices but calls a different endpoint, and yields
     * SchoolNoticeEntity items instead of NoticeEntity.
     */
    public Observable<DataResponseExt<List<SchoolNoticeEntity>, Object>> fetchNoticesByType(NoticeRequest request) {
        return api.getAnnunciateNotice(request);
    }

    /**
     * Marks the school notice named by request.schoolNotify.id as read.
     */
    public Observable<DataResponseExt<Object, Object>> annunciateNotice(NoticeRequest request) {
        return api.getNoticeDot(request);
    }

    public Observable<DataResponseExt<NoticeEntity, Object>> fetchNoticeDetail(String id) {
        return api.lookSchoolPushById(id);
    }

    /**
     * Reads the list with the same SystemNoticeReq type that ackSystemNotice sends.
     */
    public Observable<DataResponseExt<List<SystemNoticeEntity>, Object>> fetchSystemNotices(SystemNoticeReq request) {
        return api.getSystemNotice(request);
    }

    /**
     * Marks the system notice named by request.pushId as read.
     */
    public Observable<DataResponseExt<Object, Object>> ackSystemNotice(SystemNoticeReq request) {
        return api.getSystemNoticeRead(request);
    }
}
