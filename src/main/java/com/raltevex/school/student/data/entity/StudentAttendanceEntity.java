package com.raltevex.school.student.data.entity;

import java.util.List;

/**
 * The child's attendance on one day (recordDate "yyyy-MM-dd"): its state (kqState "5" and "6" are
 * rest days), the leaves that cover it and the punch records.
 */
public class StudentAttendanceEntity {

    private String recordDate;
    private String kqState;
    private List<StuLeaveInfos> stuLeaveInfos;
    private List<KqRecordInfos> kqRecordInfos;

    public String getRecordDate() {
        return recordDate;
    }

    public String getKqState() {
        return kqState;
    }

    public List<StuLeaveInfos> getStuLeaveInfos() {
        return stuLeaveInfos;
    }

    public List<KqRecordInfos> getKqRecordInfos() {
        return kqRecordInfos;
    }

    /**
     * A leave on that day, from beginTime to endTime ("yyyy-MM-dd HH:mm").
     */
    public static class StuLeaveInfos {

        private String beginTime;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * A punch on that day, at dkTime.
     */
    public static class KqRecordInfos {

        private String dkTime;

        public String getDkTime() {
            return dkTime;
        }
    }
}
