package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.StudentAttendanceEntity;
import com.raltevex.school.student.data.entity.request.StudentAttendanceReq;
import com.raltevex.school.student.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the attendance calendar endpoints of HttpApi.
 */
public class AttendanceApi extends BaseBiz {

    private static final AttendanceApi instance = new AttendanceApi();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private AttendanceApi() {
    }

    public static AttendanceApi getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * The child's attendance, one entry a day, for the month that begins on date ("yyyy-MM-01").
     */
    public Observable<DataResponseExt<List<StudentAttendanceEntity>, Object>> fetchMonthAttendance(String studentId, String date) {
        return api.findKqListByStudentId(new StudentAttendanceReq(studentId, date));
    }

    /**
     * The school years that have attendance records.
     */
    public Observable<DataResponseExt<List<String>, Object>> fetchSummary() {
        return api.findMaxSchoolYear();
    }
}
