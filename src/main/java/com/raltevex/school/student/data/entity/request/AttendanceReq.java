package com.raltevex.school.student.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

/**
 * Body of findKqStudentOriginalDatasByCondition: the day range (timeZone, two "yyyy-MM-dd"
 * dates) and the page.
 */
public class AttendanceReq {

    private List<String> timeZone;
    private Pager pager;

    public void setTimeZone(List<String> timeZone) {
        this.timeZone = timeZone;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
