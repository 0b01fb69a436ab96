/*
 * Public-field holder for a file-name filter, grade, course, file type and Pager, with no logic.
 */
package com.raltevex.school.student.user.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class ResourceReq {
    public String filename; //文件名
    public Pager pager;
    public String gradeId; //年级id
    public String courseId; //课程id
    public String fileType; //文件类型

}
