package com.raltevex.school.student.user.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

/**
 * Body of the attendance calls: the day range (timeZone, two "yyyy-MM-dd" dates) and the page.
 * findMyKidMessage is sent an empty one.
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
