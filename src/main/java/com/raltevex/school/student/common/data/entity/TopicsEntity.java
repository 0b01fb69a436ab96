package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of an online homework or of the wrong-question book: its type (typeId 1 judge, 2
 * single choice, 3 multiple choice), the HTML stem, the number of options, the right answer, the
 * analysis and the knowledge points. localAnswers holds the options the child picks on this
 * device.
 */
public class TopicsEntity implements Serializable {

    private String id;
    private int typeId;
    private String content;
    private String optionNum;
    private String answer;
    private String analysis;
    private List<KnowLedgeBean> knowledges;
    private List<String> localAnswers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getContent() {
        return content;
    }

    public String getOptionNum() {
        return optionNum;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<KnowLedgeBean> getKnowledges() {
        return knowledges;
    }

    /**
     * Never null: callers add to and clear it in place.
     */
    public List<String> getLocalAnswers() {
        if (localAnswers == null) {
            localAnswers = new ArrayList<>();
        }
        return localAnswers;
    }

    /**
     * A knowledge point of the question.
     */
    public static class KnowLedgeBean implements Serializable {

        private String id;
        private String name;

        public String getName() {
            return name;
        }
    }
}
