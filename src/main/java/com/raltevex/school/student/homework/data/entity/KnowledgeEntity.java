/*
 * Holds counts per knowledge point; getDivideStr formats divideCount as a percent in the default
 * locale, so 0.25 gives 25% in English.
 */
package com.raltevex.school.student.homework.data.entity;

import java.text.NumberFormat;

public class KnowledgeEntity {
    public String knowledgeId;
    public String knowledgeName;//知识点
    public int totalCount;
    public int trueCount;//对的数量
    public int wrongCount;//错的数量
    public double divideCount;

    public String getDivideStr() {
        return NumberFormat.getPercentInstance().format(divideCount);
    }
}
