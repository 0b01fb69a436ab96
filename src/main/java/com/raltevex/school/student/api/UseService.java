package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.HomeEntity;
import com.raltevex.school.student.data.entity.TimeTableEntity;
import com.raltevex.school.student.data.entity.request.UseReq;
import com.raltevex.school.student.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the endpoints of the home and apps tabs: the apps the child may use, the home
 * sections and the day's timetable.
 */
public class UseService extends BaseBiz {

    private static final UseService instance = new UseService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private UseService() {
    }

    public static UseService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * The app groups the current child may use, each with its apps as children.
     */
    public Observable<DataResponseExt<List<UseEntity>, Object>> fetchUses(UseReq req) {
        return api.getStudentPermissions(req);
    }

    /**
     * The same request as fetchUses: the home tab reads it to store the child's permissions.
     */
    public Observable<DataResponseExt<List<UseEntity>, Object>> fetchUsage(UseReq req) {
        return api.getStudentPermissions(req);
    }

    /**
     * The home sections (carousel, notices, homework, timetable...) with their data.
     */
    public Observable<DataResponseExt<List<HomeEntity>, Object>> fetchUsageCount() {
        return api.getHomeList();
    }

    /**
     * The timetable of one class on one weekday (1 = Monday ... 7 = Sunday).
     */
    public Observable<DataResponseExt<List<TimeTableEntity>, Object>> fetchClassAttendance(String classId, String weekId) {
        return api.getTodaySchedule(classId, weekId);
    }
}
