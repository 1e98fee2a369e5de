/*
 * Shows one open-ended survey question's comment box, prefilled from the launching intent. On OK
 * it hands the edited text back as an activity result, together with the question's position, so
 * the caller can tell which question the answer belongs to.
 */
package com.dralatix.conference.surveys.view.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.mastercardevents2015.R;

public class SurveyOpenEndedQuestionActivity extends Activity {

	protected EditText commentEditText;
	protected int questionPosition;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.survey_open_ended_question);
		// Defaults to 0 when the caller sends no position.
		questionPosition = getIntent().getIntExtra(
				QMBundleKeys.SURVEY_QUESTION_POSITION, 0);

		commentEditText = (EditText) findViewById(R.id.commentEditText1);

		commentEditText.setText(getIntent().getStringExtra(
				QMBundleKeys.SURVEY_OPEN_QUESTION_COMMENT));

		Button okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The result uses these literal keys, not the QMBundleKeys used to read the input,
				// so the receiving code must read these same literals.
				Bundle b = new Bundle();
				b.putString(
						"com.dralatix.conference.surveyopenendedquestionview.surveyComment",
						commentEditText.getText().toString());
				b.putInt("com.dralatix.surveydetailsview.questionPosition",
						questionPosition);
				Intent i = new Intent();
				i.putExtras(b);
				setResult(RESULT_OK, i);
				finish();
			}
		});

		// Keeps the soft keyboard shown when the window gains focus, so the user can type at once.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	}
}
