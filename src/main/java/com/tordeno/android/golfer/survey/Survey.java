package com.tordeno.android.golfer.survey;

/**
 * A survey question pushed to the golfer, kept until a screen is open to ask it.
 */
public class Survey {
    public String golferSurveyId;
    public String surveyText;

    public Survey(String golferSurveyId, String surveyText) {
        this.golferSurveyId = golferSurveyId;
        this.surveyText = surveyText;
    }
}
