/*
 * Builds a plain-text export of the user's notes from a database cursor, grouping the notes under
 * headings. The constructor keeps the notes component and its note DAO. prepareNotes turns the
 * cursor into note objects through that DAO. For each note linked to an event, speaker, attendee
 * or exhibitor, it looks up that type's component by name in the quick event and reads the
 * record's display name and the component's title. A note with no link, or whose component is not
 * registered, falls under a localized general label, and the whole text is returned as one string
 * once the cursor is closed.
 */
package com.dralatix.conference.mynotes.service;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.mynotes.QPMyNotesComponent;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.conference.speakers.QPSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.DateTimeExtensions;

import java.util.ArrayList;

public class MyNotesExportService {
	
	private MyNoteDAO qpMyNotesDAO;
	private QPMyNotesComponent qpMyNotesComponent;
	
	public MyNotesExportService(QPMyNotesComponent qpMyNotesComponent){
		super();
		this.qpMyNotesComponent = qpMyNotesComponent;
		// The note DAO is fetched once here and reused by every prepareNotes call.
		this.qpMyNotesDAO= qpMyNotesComponent.getMyNoteDAO();
	}
	
	/**
	 * Reads every row of the cursor and closes it before returning, so callers must not use it
	 * afterwards. A heading is printed whenever a note's linked record (or the general label)
	 * differs from the note before it, so each note stands under its own record's heading.
	 */
	public  String  prepareNotes(Cursor listOfNotes){
		
	  	String notes = "";
		ArrayList<QPMyNote> listOfMyNotes;
        String lastHeadingKey = null;
        // If the DAO yields an empty list, the loop never runs and the empty string is returned.
        listOfMyNotes = qpMyNotesDAO.convertToList(listOfNotes);
        for ( QPMyNote qMyNote : listOfMyNotes) {
        	// The pattern gives the weekday, abbreviated month, day, four-digit year and 12-hour
        	// time with an AM/PM marker.
        	String time = DateTimeExtensions.formatTime(qMyNote.getTime(),
					"EEE, MMM d, yyyy, h:mm a");
			String note = qMyNote.getNote();
			String myNoteObjectId = qMyNote.getMyNoteObjectId();
			String myNoteObjectType = qMyNote.getObjectType();
			String myNoteCategorybyObject =  "";
		    String powertabCategory = "";
			if (!TextUtils.isEmpty(myNoteObjectId)
					&& !TextUtils.isEmpty(myNoteObjectType)) {
				
				// valueOf accepts only an exact FROM_TYPE constant name and throws
				// IllegalArgumentException for any other string. A GENERAL_TYPE value matches none
				// of the branches below, so such a note also ends up under the general label.
				QPMyNotesComponent.FROM_TYPE type = QPMyNotesComponent.FROM_TYPE
						.valueOf(myNoteObjectType);
				if (type.equals(QPMyNotesComponent.FROM_TYPE.EVENT_TYPE)) {
					// A component missing from the name map leaves both strings empty, so the note
					// falls back to the general label instead of failing.
					QPEventsComponent  eventsComponent = (QPEventsComponent) qpMyNotesComponent.getQPQuickEvent().getQPComponentsByName().get(QPEventsComponent.getComponentName());
                    if(eventsComponent!=null)
                    {
						EventDAO eventDAO = eventsComponent.getEventDAO();
						myNoteCategorybyObject = eventDAO.init(
								qMyNote.getMyNoteObjectId()).getTitle();
						// The heading reads the component's title, then the record's, e.g. "Events:
						// Keynote".
						powertabCategory = eventsComponent.getTitle();
                    }
				} else if (type
						.equals(QPMyNotesComponent.FROM_TYPE.SPEAKER_TYPE)) {
					QPSpeakersComponent  speakerComponent = (QPSpeakersComponent) qpMyNotesComponent.getQPQuickEvent().getQPComponentsByName().get(QPSpeakersComponent.getComponentName());
					if(speakerComponent!=null)
					{
						SpeakerDAO speakerDAO = speakerComponent.getSpeakerDAO();
						myNoteCategorybyObject = speakerDAO.init(qMyNote.getMyNoteObjectId()).getTitle();
						powertabCategory = speakerComponent.getTitle();
					}

				} else if (type
						.equals(QPMyNotesComponent.FROM_TYPE.ATTENDEE_TYPE)) {
					QPAttendeesComponent attendeeComponent = (QPAttendeesComponent) qpMyNotesComponent.getQPQuickEvent().getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
					if(attendeeComponent!=null)
					{
						AttendeeDAO attendeeDAO = attendeeComponent.getQPAttendeeDAO();
						myNoteCategorybyObject = attendeeDAO.init(
								qMyNote.getMyNoteObjectId()).getTitle();
						powertabCategory = attendeeComponent.getTitle();
					}

				} else if (type
						.equals(QPMyNotesComponent.FROM_TYPE.EXHIBITOR_TYPE)) {

					QPExhibitorsComponent exhibitorsComponent = (QPExhibitorsComponent) qpMyNotesComponent.getQPQuickEvent().getQPComponentsByName().get(QPExhibitorsComponent.getComponentName());
		            if(exhibitorsComponent!=null) {
						ExhibitorDAO exhibitorDAO = exhibitorsComponent.getExhibitorDAO();
						// Exhibitors are named by company rather than by title.
						myNoteCategorybyObject = exhibitorDAO.init(qMyNote.getMyNoteObjectId()).getCompany();
						powertabCategory = exhibitorsComponent.getTitle();
					}
				} 
			}
			if (TextUtils.isEmpty(powertabCategory)) {
				powertabCategory = qpMyNotesComponent.getQPQuickEvent().getLocaler().getString(L.LABEL_GENERAL, "General");
			}
			
	    	// A separator comes before every note, while the heading and a second separator are
	    	// added only when the grouping key changes.
	    	notes += "=========================\n";
	    	if(!TextUtils.isEmpty(myNoteCategorybyObject))
	    	{
			   // Linked notes group by type plus id; for example, EVENT_TYPE with id 42 gives the
			   // key "EVENT_TYPE42". Two adjacent notes on that event print the heading once, but
			   // a note on another record between them makes it print again.
			   if(!(myNoteObjectType + myNoteObjectId).equals(lastHeadingKey))
			   {
				   	notes += powertabCategory+ ": "+myNoteCategorybyObject + "\n";
				   	notes += "=========================\n";
				   	lastHeadingKey = myNoteObjectType + myNoteObjectId;
			   }	
	    	}else
	    	{
	    		// General notes group by the label itself, so consecutive general notes share one
	    		// heading.
	    		if(!powertabCategory.equals(lastHeadingKey))
				   {
					   	notes += powertabCategory+"\n";
					   	notes += "=========================\n";
					  	lastHeadingKey = powertabCategory;
				   }	
	    	}
	    	notes += qpMyNotesComponent.getQPQuickEvent().getLocaler().getString(L.LABEL_DATE, "Date") + ": "+time+ "\n";
	    	notes += qpMyNotesComponent.getQPQuickEvent().getLocaler().getString(L.LABEL_NOTES, "Note") +": "+note+"\n\n";
		  }
		// The cursor is closed only here, after the DAO has read every row.
		listOfNotes.close();
    	return notes;
	}

}
