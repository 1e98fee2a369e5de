/*
 * Provides the notes feature for the app's component framework: setup builds the note DAO, an
 * export service and the list-fragment implementation, and the rest of the feature reaches them
 * through this component. getMainFragment puts a fresh type injector on that shared list
 * implementation before returning a generic list fragment, so setup must run before any fragment,
 * export or list call. Every intent it builds carries the component id and the app id so the
 * started activity can find this component again. FROM_TYPE is the tag each note stores for the
 * kind of object it was written about.
 */
package com.dralatix.conference.mynotes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.model.QPEvent;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.dao.MyNoteDAOImpl;
import com.dralatix.conference.mynotes.service.MyNotesExportService;
import com.dralatix.conference.mynotes.view.details.MyNotesDetailsEditActivity;
import com.dralatix.conference.mynotes.view.details.MyNotesDetailsViewActivity;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.core.database.QPObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.qmactivity.QPListFragment;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.localization.L;

import dagger.ObjectGraph;

import java.util.HashSet;
import java.util.Set;

public class QPMyNotesComponent extends QPComponent {

    private MyNoteDAO mMyNoteDAO;
    private MyNotesExportService mMyNotesExportService;
    private MyNotesListFragmentImpl mMyNotesList;
    
    /**
     * Each constant pairs a fully qualified model class name with the object type name its DAO
     * reports; GENERAL_TYPE has an empty class name and the literal "General". Notes store and
     * query the constant's name(), not either of these strings.
     */
    public enum FROM_TYPE { 
        GENERAL_TYPE("", "General"), 
        /**
         * The DAOs are built with null arguments only to read their object type name, once, when
         * the enum class is first initialized.
         */
        ATTENDEE_TYPE(QPAttendee.class.getName(), new AttendeeDAOImpl(null, null, null).getObjectTypeName()), 
        SPEAKER_TYPE(QPSpeaker.class.getName(), new SpeakerDAOImpl(null, null).getObjectTypeName()),
        EVENT_TYPE(QPEvent.class.getName(), new EventDAOImpl(null, null).getObjectTypeName()),
        EXHIBITOR_TYPE(QPExhibitor.class.getName(), new ExhibitorDAOImpl(null, null).getObjectTypeName());
        
        private final String objectType;
        private final String className;
        
        FROM_TYPE(String fullClassName, String objectType) {
            this.objectType = objectType;
            this.className = fullClassName;
        }
        
        /**
         * Returns the class name, not the constant name, so code that needs the stored key must
         * use name(), as the DAO's filters and its valueOf lookup do.
         */
        @Override
        public String toString() {
            return className;
        }
        
        public String getObjectType() {
            return objectType;
        }
    }
    
    public QPMyNotesComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
        super(context, qpSnapEvent, appObjectGraph);
    }

    public static String getComponentName() {
        return "My Notes";
    }

    @Override
    public void setup(Context context) {
        // The DAO takes its database context and locale manager from the owning quick event, so
        // that event must already be set up when setup runs.
        mMyNoteDAO = new MyNoteDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
        mMyNotesExportService = new MyNotesExportService(this);
        mMyNotesList = new MyNotesListFragmentImpl(this, localer);
    }

    @Override
    public void onPostSetup(Context context) {
        super.onPostSetup(context);
    }
    

    @Override
    protected Set<String> getDependentComponentNames() {
        // A new set is built on each call, holding the registered names of the events and
        // exhibitors components.
        Set<String> dependentComponents = new HashSet<String>();
        dependentComponents.add(QPEventsComponent.getComponentName());
        dependentComponents.add(QPExhibitorsComponent.getComponentName());
        return dependentComponents;
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
        QL.with(this).w("refresh is currently unsupported for the My Notes Component");

    }

    @Override
    public void refresh(QMCallback callback) {
        QL.with(this).w("refresh is currently unsupported for the My Note Component");
    }

    @Override
    public Intent getDetailIntent(Context context, QPObject qpObject) {
        Intent intent = new Intent(context, MyNotesDetailsViewActivity.class);
        intent.putExtra("component_id", getComponentId());
        // The localized label is used when present; otherwise the Android string resource is the
        // fallback title.
        intent.putExtra("activity_title", localer.getString(L.LABEL_DETAILS, context.getString(R.string.LABEL_DETAILS)));
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QPObject qpObject) {
        QL.with(this).w("Detail fragment for Event is currently unsupported. Please use getDetailIntent() instead");
        return null;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, QPFragmentActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        // A null bundle is replaced so the injector and the two puts below have somewhere to read
        // and write; a bundle that is passed in is changed in place.
        if (bundle == null) {
            bundle = new Bundle();
        }

        MyNotesTypeInjector myNotesInjector = new MyNotesTypeInjector();
        myNotesInjector.init(bundle, getQPQuickEvent().getQPComponentsByName());
        // There is only one list implementation per component, so each call replaces its injector
        // and the most recent main fragment's injector is the one in use.
        mMyNotesList.setInjector(myNotesInjector);
        
        bundle.putString("component_id", getComponentId());
        bundle.putString("snapEventAppId", getQPQuickEvent().getAppId());

        QMFragment frag = new QPListFragment();
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        // no search for My Notes
        return null;
    }

    /**
     * Opens the edit screen with the same extras as the detail intent; the title falls back to the
     * literal text when no localized label exists.
     */
    public Intent getDetailEditIntent(Context context, QPObject qpObject) {
        Intent intent = new Intent(context, MyNotesDetailsEditActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("activity_title", localer.getString(L.LABEL_EDIT_MY_NOTE_TITLE, "Edit My Note"));
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    public MyNoteDAO getMyNoteDAO() {
        return mMyNoteDAO;
    }

    /**
     * The cursor adapter reads the DAO once in its constructor, so a DAO set here is not seen by
     * adapters that already exist.
     */
    public void setMyNoteDAO(MyNoteDAO myNoteDAO) {
        this.mMyNoteDAO = myNoteDAO;
    }

    public String prepareNotes(Cursor listOfNotes) {
        // Delegates to the export service created in setup; it is null before setup runs.
        return mMyNotesExportService.prepareNotes(listOfNotes); 
    }

    @Override
    public QPListFragmentInterface getListFragmentInterface() {
        return mMyNotesList;
    }
}
