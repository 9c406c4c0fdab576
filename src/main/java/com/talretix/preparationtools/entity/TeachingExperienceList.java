/*
 * Holds two String values of one entry. The field feature_title keeps its underscore, so its
 * accessors are getFeature_title and setFeature_title.
 */
package com.talretix.preparationtools.entity;

public class TeachingExperienceList {
    private String featureId;
    private String feature_title;

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getFeature_title() {
        return feature_title;
    }

    public void setFeature_title(String feature_title) {
        this.feature_title = feature_title;
    }
}
