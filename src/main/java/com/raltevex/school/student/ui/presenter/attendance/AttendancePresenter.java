/*
 * Turns a student's monthly attendance records into calendar markers and per-day detail lists.
 * loadMonthAttendance requests the month from its first day. onMonthLoaded then indexes each
 * record into two maps under the same Calendar.toString key, one holding the colored marker and
 * one the raw record, and hands both to the view. loadAttendanceByDate later looks the tapped date
 * up in the record map, so it only finds days that a month load has already indexed.
 * loadAttendance separately fetches a summary list for showDates, and a failure there only hides
 * the loader.
 */
package com.raltevex.school.student.ui.presenter.attendance;

import com.haibin.calendarview.Calendar;
import com.raltevex.school.student.api.AttendanceApi;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.AttendanceDetailsEntity;
import com.raltevex.school.student.data.entity.StudentAttendanceEntity;
import com.raltevex.school.student.ui.attendance.AttendanceContract;
import com.raltevex.school.student.utils.NumberPadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendancePresenter extends AttendanceContract.AttendancePresenter {

    /**
     * Only ever added to, so markers from earlier months stay and a reloaded date replaces its own
     * entry.
     */
    private Map<String, Calendar> schemes = new HashMap<>();
    private Map<String, StudentAttendanceEntity> records = new HashMap<>();

    @Override
    public void loadMonthAttendance(String studentId, int year, int month, int day) {
        String selectedMonth=month+"";
        // The date always ends in -01, naming the month's first day whatever day was passed.
        String theDate=year+"-"+ NumberPadUtils.padTwoDigits(selectedMonth)+"-01";
        startTask(AttendanceApi.getInstance().fetchMonthAttendance(studentId,theDate),this::onMonthLoaded,this::onMonthError);
    }

    private void onMonthLoaded(DataResponseExt dataResponseExt) throws Exception {

        mvpView.hideLoading();
        // A null or empty list only hides the loader; showCalendar is skipped and the view keeps
        // what it had.
        if(dataResponseExt.data==null||((List) dataResponseExt.data).size()==0){
            return;
        }
        indexEntities((List<StudentAttendanceEntity>) dataResponseExt.data);
        mvpView.showCalendar(schemes, records);
    }

    private void onMonthError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }


    @Override
    public void loadAttendance() {
        startTask(AttendanceApi.getInstance().fetchSummary(),this::onSummaryLoaded,this::onSummaryError);
    }

    private void onSummaryLoaded(DataResponseExt dataResponseExt) throws Exception {
        mvpView.showDates((List) dataResponseExt.data);
        mvpView.hideLoading();
    }

    private void onSummaryError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
    }


    @Override
    public void loadAttendanceByDate(Calendar date) {
        // A date that no month load has indexed returns null here and passes null details to the
        // view.
        StudentAttendanceEntity entity = records.get(date.toString());

        // States 5 and 6 are rest days and have no details
        if (entity == null || "5".equals(entity.getKqState()) || "6".equals(entity.getKqState())) {
            mvpView.showAttendanceDetails(null);
            return;
        }

        List<AttendanceDetailsEntity> details = buildDetails(entity);
        mvpView.showAttendanceDetails(details);
    }

    /**
     * Entries come in a fixed order: the record date when kqState is "1", then one tagged "4" per
     * leave, then one tagged "3" per kqRecordInfos time.
     */
    private List<AttendanceDetailsEntity> buildDetails(StudentAttendanceEntity entity) {
        String kqState = entity.getKqState();
        List<AttendanceDetailsEntity> details = new ArrayList<>();
        if ("1".equals(kqState)) {
            details.add(new AttendanceDetailsEntity(entity.getRecordDate(), kqState));
        }
        List<StudentAttendanceEntity.StuLeaveInfos> stuLeaveInfos = entity.getStuLeaveInfos();
        if (stuLeaveInfos != null && !stuLeaveInfos.isEmpty()) {
            for (StudentAttendanceEntity.StuLeaveInfos leaveInfo : stuLeaveInfos) {
                // Keeps the last five characters of endTime, so an endTime ending in "17:30"
                // yields beginTime plus "-17:30"; endTime must be non-null and at least five
                // characters long.
                String endTime = leaveInfo.getEndTime().substring(leaveInfo.getEndTime().length()-5);
                details.add(new AttendanceDetailsEntity(leaveInfo.getBeginTime()+"-"+endTime, "4"));
            }
        }
        List<StudentAttendanceEntity.KqRecordInfos> kqRecordInfos = entity.getKqRecordInfos();
        if (kqRecordInfos == null || kqRecordInfos.size() == 0) {
            return details;
        }
        for (StudentAttendanceEntity.KqRecordInfos recordInfo : kqRecordInfos) {
            details.add(new AttendanceDetailsEntity(recordInfo.getDkTime(), "3"));
        }
        return details;
    }

    private void indexEntities(List<StudentAttendanceEntity> data) {
        for (StudentAttendanceEntity entity : data) {
            // recordDate must split on "-" into year, month and day numbers, or parseInt below
            // throws.
            String[] array = entity.getRecordDate().split("-");
            int color = 0;
            String text = "";
            // kqState must be non-null for this switch; any state other than "1" to "6" keeps
            // color 0 and an empty label.
            switch (entity.getKqState()) {
                case "1":
                    color = 0xFFF9CE61;
                    text = "";
                    break;
                case "2":
                    color = 0xFFFF7272;
                    text = "";
                    break;
                case "3":
                    color = 0xFF51E5CE;
                    text = "";
                    break;
                case "4":
                    color = 0xFF4CBFFF;
                    text = "";
                    break;
                case "5":
                case "6":
                    color = 0xFF26DFC2;
                    text = "休";
                    break;
            }
             Calendar scheme = createScheme(
                    Integer.parseInt(array[0]),
                    Integer.parseInt(array[1]),
                    Integer.parseInt(array[2]), color,
                    text);
            // Both maps use the marker's toString as key, which loadAttendanceByDate matches
            // against the tapped Calendar.
            schemes.put(scheme.toString(), scheme);
            records.put(scheme.toString(), entity);
        }
    }

    private Calendar createScheme(int year, int month, int day, int color, String text) {

         Calendar scheme = new Calendar();

        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(color);
        scheme.setScheme(text);
        return scheme;
    }
}
