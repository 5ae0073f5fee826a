/*
 * Shows the question from the survey_Q extra in activity_survey_dialog's text view; this screen
 * does not read the survey_id key.
 */
package com.tordeno.android.golfer.survey;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordeno.android.golfer.R;

/**
 * Shows a pushed survey's question (extras survey_id and survey_Q) in a dialog window.
 */
public class SurveyDialogActivity extends AppCompatActivity {

    public static final String SURVEY_ID_KEY = "survey_id";
    public static final String SURVEY_QUESTION_KEY = "survey_Q";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_dialog);

        TextView questionTextView = findViewById(R.id.survey_question_tv);
        // A missing extra gives null, which TextView shows as empty text.
        questionTextView.setText(getIntent().getStringExtra(SURVEY_QUESTION_KEY));
    }
}
