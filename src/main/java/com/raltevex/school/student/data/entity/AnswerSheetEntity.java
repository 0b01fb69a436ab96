/*
 * One student's answer sheet: score, review, lost-paper and missing flags, the school exam id,
 * grouped AnswerSheetData and sheet image lists.
 */
package com.raltevex.school.student.data.entity;

import java.util.List;

public class AnswerSheetEntity {
    //成绩id，查看答题卡获取
    public String id;
    public double score;
    public boolean reviewed;
    public boolean lostPaper;
    public boolean missing;
    public String schoolExamId;
    public List<AnswerSheetData> answerSheetDatas;
    // 图片，多张
    public List<String> imgList;
    public List<String> newImgList;
}
