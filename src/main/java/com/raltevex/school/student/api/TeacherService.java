package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.StudentTeacherEntity;
import com.raltevex.school.student.data.remote.HttpApi;

import io.reactivex.Observable;

/**
 * Singleton over the contacts endpoint of HttpApi: the child's teachers.
 */
public class TeacherService extends BaseBiz {

    private static final TeacherService instance = new TeacherService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private TeacherService() {
    }

    public static TeacherService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * The child's teachers and the school's counselling teachers; the request's name carries a
     * name to search for.
     */
    public Observable<DataResponseExt<StudentTeacherEntity, Object>> fetchTeacher(UserEntity entity) {
        return api.findStudentTeachers(entity);
    }
}
