/*
 * Multi-line bio field that is edited through a dialog instead of inline. Its row is inflated from
 * the shared edit-text layout as a generated view. The edit text is made non-focusable, and
 * tapping it opens an edit-text dialog seeded with the current text, the row title and a
 * 2000-character limit. The dialog is targeted at the hosting fragment with the bio request code,
 * so edited text can be delivered to that fragment. setValue writes text back into the field, and
 * saving copies it to the attendee's bio and to the profile map under bio.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.settings.view.MyProfileFragment;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMEditTextDialogFragment;
import com.dralatix.qmstylesheet.QPStyleSheet;

import java.util.Map;

public class MyProfileBioViewHolder extends MyProfileEditTextViewHolder {

    public MyProfileBioViewHolder(Fragment frag, QPAttendee attendee, String title,
                                  String optionKey, QPStyleSheet styleSheet) {
        super(frag, attendee, title, optionKey, styleSheet);
    }


    @Override
    protected void setEditTextDefaultValue() {
        getEditText().setText(mAttendee.getBio());
    }

    @Override
    public boolean containsData() {
        return !TextUtils.isEmpty(mAttendee.getBio());
    }

    @Override
    public View inflateView(View rootView, LayoutInflater inflator) {
        return inflator.inflate(R.layout.standard_detail_edit_text_with_divider, null, false);
    }

    @Override
    public void bindContents() {
        // Runs the parent's binding first, so the lines below override the parent's single-line
        // setting.
        super.bindContents();
        EditText editText = getEditText();
        editText.setMinLines(1);
        // With focus disabled the field cannot be typed into directly, so clicks reach the
        // listener that opens the dialog.
        editText.setFocusable(false);
        editText.setSingleLine(false);
    }

    @Override
    protected void setupViewClickListeners() {
        getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAttendeeBioEditDialog();
            }
        });
    }

    private void showAttendeeBioEditDialog(){
        // The dialog opens on whatever the field currently shows, so edits already applied through
        // setValue are kept.
        String defaultBioText = getValue();
        String editTextTitle = getTitle();

        Bundle bundle = new Bundle();
        bundle.putString(QMBundleKeys.DIALOG_TITLE, editTextTitle);
        bundle.putInt(QMBundleKeys.DIALOG_EDIT_CONTENT_FIELD_ID, 66);
        bundle.putString(QMBundleKeys.DIALOG_EDIT_CONTENT_TEXT, defaultBioText);
        // The dialog is told to cap the bio at 2000 characters.
        bundle.putInt(QMBundleKeys.DIALOG_EDIT_CONTENT_CHARACTER_LIMIT, 2000);


        QMEditTextDialogFragment dialog = QMEditTextDialogFragment.newInstance(bundle);
        // mFragment becomes the target, so the dialog can hand its text back to that fragment; the
        // dialog sits in the target's own fragment manager.
        dialog.setTargetFragment(mFragment, MyProfileFragment.REQUEST_EDIT_BIO);

        dialog.show(mFragment.getFragmentManager(), QMEditTextDialogFragment.TAG);
    }

    @Override
    public void setValue(String text){
        getEditText().setText(text);
    }

    @Override
    public boolean isGeneratedView() {
        return true;
    }

    @Override
    public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
        mAttendee.setBio(getValue());
        myProfileInfo.put("bio", getValue());
    }

}
