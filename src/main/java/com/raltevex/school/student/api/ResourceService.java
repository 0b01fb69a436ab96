/*
 * Forwards each resource query to one HttpApi call and returns the Observable untouched, leaving
 * subscription and threading to the caller. fetchResources and fetchRanges take the same
 * ResourceReq type, while fetchSubjects needs only a period id.
 */
package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.SubjectEntity;
import com.raltevex.school.student.data.remote.HttpApi;
import com.raltevex.school.student.user.data.entity.RangeEntity;
import com.raltevex.school.student.user.data.entity.ResourceEntity;
import com.raltevex.school.student.user.data.entity.request.ResourceReq;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the teaching resource endpoints of HttpApi.
 */
public class ResourceService extends BaseBiz {

    private static final ResourceService instance = new ResourceService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private ResourceService() {
    }

    public static ResourceService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        // Swaps in a proxy from ApiClient's current Retrofit; the one made at class load serves
        // every call until then.
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public Observable<DataResponseExt<List<ResourceEntity>, Object>> fetchResources(ResourceReq req) {
        return api.getResourceList(req);
    }

    /**
     * The school periods the materials are grouped by.
     */
    public Observable<DataResponseExt<List<RangeEntity>, Object>> fetchRanges(ResourceReq req) {
        return api.getRange(req);
    }

    /**
     * The subjects of one school period, each with its grades.
     */
    public Observable<DataResponseExt<List<SubjectEntity>, Object>> fetchSubjects(String annualPeriodId) {
        return api.getSubject(annualPeriodId);
    }

    /**
     * Counts one more view of the resource.
     */
    public Observable<DataResponseExt<Object, Object>> submitResource(String id) {
        // Both result types are Object, so callers can only check whether the call succeeded.
        return api.updateLookNum(id);
    }
}
