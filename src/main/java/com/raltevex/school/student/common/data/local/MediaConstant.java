package com.raltevex.school.student.common.data.local;

/**
 * Describe: 图片类型
 */
public class MediaConstant {
    // 原图拍照
    public static final int CODE_ORIGINAL_PHOTO_CAMERA = 101;

    // 原图相册
    public static final int CODE_ORIGINAL_PHOTO_ALBUM = 102;
    // 剪切图片
    public static final int CODE_TAILOR_PHOTO = 103;

    // 选择文件
    public static final int CODE_ORIGINAL_FILE = 104;

    // 录制视频result
    public static final int CODE_RECORDING_VIDEO = 105;

    // 仿IOS风格
    public static final int TAKE_STYLE_IOS = 1;
    // 自定义风格上部模式
    public static final int TAKE_STYLE_CUSTOMIZE = 2;
    // 自定义风格底部模式
    public static final int TAKE_BOTTOM_CUSTOMIZE = 3;
    // 多媒体（图片）
    public static final int MULTIMEDIA_IMAGE = 8;
    // 多媒体（视频）
    public static final int MULTIMEDIA_VIDEO = 9;
    // 图片最大限制
    public static final int MAX_IMG = 9;
}
