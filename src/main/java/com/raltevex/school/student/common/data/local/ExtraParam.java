/*
 * Defines the string keys under which values are put into and read from extras. Both sides must
 * use the same text for a value to arrive. As static final literals the keys are inlined into
 * callers at compile time, so changing one means rebuilding every user.
 */
package com.raltevex.school.student.common.data.local;

/**
 * Describe: extras键值对
 */
public class ExtraParam {
    /**
     * Every value in this class is distinct. A new key must not reuse an existing string, or two
     * extras in the same Bundle would overwrite each other.
     */
    public static final String KEY = "key";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String MAX = "max";
    public static final String COMPLETE_TIME = "complete_time";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ID1 = "id1";
    public static final String STUDENT_ID = "student_id";
    public static final String COURSE_ID = "course_id";
    public static final String SUBJECT_ID = "subject_id";
    public static final String STATUS = "status";
    // 图片类型
    public static final String ALBUM_MEDIA_TYPE = "album_media_type";
    // 多选模式标识
    public static final String ALBUM_MULTI_SELECT_MODE = "album_multi_select_mode";
    // 多选的数量
    public static final String ALBUM_MULTI_SELECTED_NUM = "album_multi_selected_num";
    // 多选模式最大限制
    public static final String ALBUM_MULTI_SELECT_MAX_LIMIT = "album_multi_select_max_limit";
    // 视频尺寸大小限制
    public static final String ALBUM_MULTI_SELECT_SIZE_LIMIT = "album_multi_select_size_limit";
    // 已选图片列表
    public static final String ALBUM_PHOTO_LISTS = "album_photo_list";
    public static final String TYPE = "type";
    public static final String POSITION = "position";
    public static final String LIST = "list";
    /**
     * Keys are case-sensitive, and this value is capitalised, so a lookup written in lowercase
     * misses it.
     */
    public static final String ENTRANCE = "Entrance";
    public static final String SCORE = "score";
    public static final String STUDENT_NAME = "student_name";
    public static final String COUNT = "count";
    public static final String EXAMINATION_ID = "examination_id";
    public static final String BOUND_ID = "bound_id";
    public static final String IMG = "img";
    public static final String CONTENT = "content";
    public static final String OTHER = "other";
    public static final String RECORD = "record";
    public static final String CLASS_ID = "class_id";
    public static final String MIN = "min";
    public static final String NUM = "num";
    /**
     * The stored key text is time, not date, so code using the literal must match that text.
     */
    public static final String DATE = "time";
    public static final String TEL = "tel";
    public static final String PAGE = "page";
    public static final String SURVEY_ID = "survey_id";
    /**
     * This is the only camel-case value here, and it must be matched exactly as written.
     */
    public static final String PAPER_ID = "paperId";
    /**
     * Same text as PreferencesHelper.KEY_TOKEN, but extras and shared preferences are separate
     * stores, so the two never clash.
     */
    public static final String TOKEN = "token";
    public static final String SUBJECT_LIST = "subject_list";
    public static final String JSON = "json";
    public static final String OBJECT = "object";
}
