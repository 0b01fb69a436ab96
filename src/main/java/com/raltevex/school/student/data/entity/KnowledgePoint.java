/*
 * Serializable knowledge point with name, type, subject, topic count, begin and end strings and a
 * Pager; Java serialization fails with NotSerializableException unless pager is null or itself
 * serializable.
 */
package com.raltevex.school.student.data.entity;

import com.raltevex.school.student.common.data.entity.Pager;

import java.io.Serializable;

public class KnowledgePoint implements Serializable {
    public String id;
    public String name;
    public String typeId;
    public String typeName;
    public String subjectId;
    public String subjectName;
    public Integer topicCount;
    public String begin;
    public String end;
    public Pager pager;
    public String createTime;
    public Integer code;
}
