/*
 * Opens the open-ended survey question screen with a position and an existing comment, edits the
 * comment, and checks that OK finishes the screen with both values in the result intent.
 */
package com.dralatix.conference.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.surveys.view.details.SurveyOpenEndedQuestionActivity;
import com.dralatix.mastercardevents2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question screen shows the comment it was given and returns the edited one. */
@RunWith(RobolectricTestRunner.class)
public class SurveyOpenEndedQuestionTest {

    @Test
    public void showsTheCommentAndReturnsItWithThePosition() {
        // Position 3 is not shown on screen; it only travels through, so the caller can tell which
        // question the returned comment belongs to.
        Intent intent = new Intent(QMApplication.context, SurveyOpenEndedQuestionActivity.class)
                .putExtra(QMBundleKeys.SURVEY_QUESTION_POSITION, 3)
                .putExtra(QMBundleKeys.SURVEY_OPEN_QUESTION_COMMENT, "Great talk");
        Activity screen = Robolectric.buildActivity(SurveyOpenEndedQuestionActivity.class, intent).setup().get();
        EditText comment = (EditText) screen.findViewById(R.id.commentEditText1);
        assertEquals("Great talk", comment.getText().toString());

        comment.setText("Great talk, thanks");
        // OK finishes with RESULT_OK, returning the edited text and the same position 3.
        screen.findViewById(R.id.okButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Great talk, thanks", result.getStringExtra(QMBundleKeys.SURVEY_OPEN_QUESTION_COMMENT));
        assertEquals(3, result.getIntExtra(QMBundleKeys.SURVEY_QUESTION_POSITION, -1));
    }
}
