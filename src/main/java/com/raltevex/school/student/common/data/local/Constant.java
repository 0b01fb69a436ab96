/*
 * Groups numeric codes, a default page size and a folder name as shared static constants.
 */
package com.raltevex.school.student.common.data.local;

public class Constant {
    public static final int GRADE_PAGE_GRADE = 1;
    public static final int GRADE_ANSWER_SITUATION = 2;
    public static final int GRADE_REPORT_VIEW = 3;
    public static final int GRADE_ANSWER_SHEET = 4;
    /**
     * Unlike the final GRADE_ codes, these ints are not final, so any code can reassign them at
     * runtime, and they are not inlined into callers as compile-time constants.
     */
    public static int TASK_TYPE_ONLINE = 1;
    public static int TASK_TYPE_OFFLINE = 2;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    /**
     * default page size
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 每个App文件夹名
     */
    public static final String SD_DIR = "/Student";
}
