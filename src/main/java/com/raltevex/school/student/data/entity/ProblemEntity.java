package com.raltevex.school.student.data.entity;

/**
 * A weak point found in one course of an exam: the knowledge point it belongs to.
 */
public class ProblemEntity {

    private Bean knowledge;

    public Bean getKnowledge() {
        return knowledge;
    }

    /**
     * A knowledge point: its id and name.
     */
    public static class Bean {

        private String id;
        private String name;

        public String getName() {
            return name;
        }
    }
}
