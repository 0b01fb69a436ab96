/*
 * Item type of the list getTaskReport returns, pairing ids and a correct value with an ItemEntity.
 */
package com.raltevex.school.student.homework.data.entity;

import com.raltevex.school.student.common.data.entity.ItemEntity;

/**
 * 任务报告
 */
public class SheetReportObj {


    public String id;
    public String subjectId;
    public int correct;
    public ItemEntity topicsObj;
}
