/*
 * Builds an alert dialog around a single EditText that is prefilled from the arguments and
 * optionally capped in length. On Save it delivers the edited text to whichever fragment was set
 * as target, by calling that fragment's onActivityResult directly.
 */
package com.dralatix.qmactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.widget.EditText;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.mastercardevents2015.R;

/**
 * A dialog that edits one text. Its arguments: DIALOG_TITLE, DIALOG_EDIT_CONTENT_TEXT,
 * DIALOG_EDIT_CONTENT_FIELD_ID (the edit field's view id) and DIALOG_EDIT_CONTENT_CHARACTER_LIMIT
 * (0: none). Save hands the text, under DIALOG_EDIT_CONTENT_TEXT, to the target fragment's
 * onActivityResult with the target request code.
 */
public class QMEditTextDialogFragment extends DialogFragment {
	public static final String TAG = QMEditTextDialogFragment.class.getName();

	public static QMEditTextDialogFragment newInstance(Bundle args) {
		QMEditTextDialogFragment dialog = new QMEditTextDialogFragment();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final EditText editText = new EditText(getActivity());
		editText.setId(args.getInt(QMBundleKeys.DIALOG_EDIT_CONTENT_FIELD_ID));
		// A missing limit reads as 0, and any value of 0 or below leaves the text unlimited; with
		// 140 the field refuses input past 140 characters.
		int limit = args.getInt(QMBundleKeys.DIALOG_EDIT_CONTENT_CHARACTER_LIMIT);
		if (limit > 0) {
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
		}
		editText.setText(args.getString(QMBundleKeys.DIALOG_EDIT_CONTENT_TEXT));
		return new AlertDialog.Builder(getActivity())
				.setTitle(args.getString(QMBundleKeys.DIALOG_TITLE))
				.setView(editText)
				.setPositiveButton(R.string.BUTTON_SAVE, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Fragment target = getTargetFragment();
						// With no target fragment, Save just closes the dialog and the text is
						// dropped; Cancel closes without any result.
						if (target != null) {
							Intent data = new Intent().putExtra(QMBundleKeys.DIALOG_EDIT_CONTENT_TEXT, editText.getText().toString());
							// The request code is the one passed with setTargetFragment, so a
							// target can tell several dialogs apart.
							target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
						}
					}
				})
				.setNegativeButton(R.string.BUTTON_CANCEL, null)
				.create();
	}
}
