/*
 * Item type returned by the repository's wrong-topic calls; answer and id are public fields, while
 * topicsObj sits behind a plain getter and setter.
 */
package com.raltevex.school.student.homework.data.entity;

import com.raltevex.school.student.common.data.entity.TopicsEntity;

public class WrongBookSubjectEntity {
    public String answer;
    public String id;
    private TopicsEntity topicsObj;

    public TopicsEntity getTopicsObj() {
        return topicsObj;
    }

    public void setTopicsObj(TopicsEntity topicsObj) {
        this.topicsObj = topicsObj;
    }
}
