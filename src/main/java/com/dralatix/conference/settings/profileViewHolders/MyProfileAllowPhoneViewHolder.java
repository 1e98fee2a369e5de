/*
 * Toggle row for whether the attendee's phone is shown. The switch starts from the attendee's
 * allow-phone flag, and the row is found by id in the existing layout instead of being inflated.
 * It is reported as a privacy setting.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

import java.util.Map;

public class MyProfileAllowPhoneViewHolder extends MyProfileToggleViewHolder {

    public MyProfileAllowPhoneViewHolder(Fragment frag, QPAttendee attendee, String title,
                                         String optionKey, QPStyleSheet styleSheet) {
        super(frag, attendee, title, optionKey, styleSheet);
    }


    @Override
    protected void setDefaultValue() {
        getToggleView().setChecked(mAttendee.getAllowPhone());
    }

    @Override
    public View inflateView(View rootView, LayoutInflater inflator) {
        return rootView.findViewById(R.id.myProfileDisplayPhoneRow);
    }

    @Override
    public boolean isPrivacyView() {
        return true;
    }

    @Override
    public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
        // The parsed boolean goes to the attendee, but the map below keeps the toggle's original
        // string under allowPhone, so both are derived from one getValue result.
        boolean allowPhone = TextUtility.parseString(getValue());
        mAttendee.setAllowPhone(allowPhone);
        myProfileInfo.put("allowPhone", getValue());
    }

}
