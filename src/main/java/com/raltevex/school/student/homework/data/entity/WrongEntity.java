/*
 * Holds an id, a topic and an answer typed only as Object, which getAnswer turns into text.
 */
package com.raltevex.school.student.homework.data.entity;

import com.raltevex.school.student.common.data.entity.TopicsEntity;

import java.util.List;

public class WrongEntity {
    private Object answer;
    private String id;
    private TopicsEntity topicsObj;

    public String getAnswer() {
        if (answer == null) {
            return "";
        }
        // A list yields its first element; when the cast or the lookup throws, as for a plain
        // String or an empty list, toString is used, so an empty list gives "[]".
        try {
            List<String> strings = (List<String>) answer;
            return strings.get(0);
        } catch (Exception e) {
            return answer.toString();
        }
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TopicsEntity getTopicsObj() {
        return topicsObj;
    }

    public void setTopicsObj(TopicsEntity topicsObj) {
        this.topicsObj = topicsObj;
    }
}
