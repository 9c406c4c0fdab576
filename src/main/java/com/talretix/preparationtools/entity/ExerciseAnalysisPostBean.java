/*
 * Bundles nine String parameters for an exercise analysis request. Only the constructor assigns
 * them, and the package-private fields can be read directly within the package.
 */
package com.talretix.preparationtools.entity;

public class ExerciseAnalysisPostBean {
    String orgId;
    String grade;
    String subject;
    String startTime;
    String endTime;
    String paperId;
    String classGroupErpId;
    String from;
    String exerciseId;

    /**
     * Arguments are assigned to fields strictly by position, so swapping startTime and endTime, or
     * paperId and exerciseId, compiles but stores the wrong values.
     */
    public ExerciseAnalysisPostBean(String orgId, String grade, String subject, String startTime, String endTime, String paperId, String classGroupErpId, String from, String exerciseId) {
        this.orgId = orgId;
        this.grade = grade;
        this.subject = subject;
        this.startTime = startTime;
        this.endTime = endTime;
        this.paperId = paperId;
        this.classGroupErpId = classGroupErpId;
        this.from = from;
        this.exerciseId = exerciseId;
    }
}
