package com.raltevex.school.student.data.entity;

import java.util.List;

/**
 * One question of an exam paper: its type (typeId "1" judge, "2" single choice, "3" multiple
 * choice, else the first character of typeName is shown), the HTML stem and analysis, its
 * knowledge points and its sub-questions in child.
 */
public class PaperTopicsEntity {

    private String id;
    private String typeId;
    private String typeName;
    private String content;
    private String analysis;
    private List<ProblemEntity.Bean> knowledge;
    public List<PaperTopicsEntity> child;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<ProblemEntity.Bean> getKnowledge() {
        return knowledge;
    }
}
