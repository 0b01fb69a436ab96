package com.raltevex.school.student.data.entity;

/**
 * One row of an exam paper: the question's type and the question itself.
 */
public class LookTestPaperEntity {

    private String typeId;
    private String typeName;
    private PaperTopicsEntity paperTopics;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public PaperTopicsEntity getPaperTopics() {
        return paperTopics;
    }
}
