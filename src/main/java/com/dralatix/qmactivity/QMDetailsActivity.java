/*
 * Shows one record of the calling component as a title over its description text. newIntent builds
 * the launch intent with the component and event extras. onCreate inflates the layout, finds the
 * two text views, fills them from the record the component returns for the ID extra, then colours
 * and sizes them from the event's stylesheet. The options menu holds a My Notes item only when
 * getNotesType finds a notes type, and that item opens My Notes with the record's type and id.
 */
package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.mynotes.QPMyNotesComponent;
import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.core.database.QPObject;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

/**
 * The plain detail screen of a record: its title, and its text (the "description" column) below.
 *
 * Used as getDetailIntent target by events, exhibitors, sponsors and venues. To reuse it, a
 * component implements QMDetailsSource (the record of a row id, and its title column) and returns
 * newIntent(context, this); the caller adds the record's _id as the long extra "ID". A row id
 * without a record shows an empty screen. Where the event configures My Notes, an event's or an
 * exhibitor's screen offers My Notes about the record.
 */
public class QMDetailsActivity extends QMActionBarFragmentActivity {

	/**
	 * Found in setupActivity and filled in bindContents, so they stay null until onCreate has run
	 * setupActivity.
	 */
	protected TextView mTitleTextView;
	protected TextView mTextTextView;

	/** The detail screen of the component's records, titled Details. */
	public static Intent newIntent(Context context, QPComponent component) {
		Intent intent = new Intent(context, QMDetailsActivity.class);
		intent.putExtra("component_id", component.getComponentId());
		// The title comes from the event's localised labels, with the app's string resource as the
		// fallback text.
		intent.putExtra("activity_title", component.getQPQuickEvent().getLocaler().getString(L.LABEL_DETAILS, context.getString(R.string.LABEL_DETAILS)));
		intent.putExtra("snapEventAppId", component.getQPQuickEvent().getAppId());
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_record);
		// Order matters here. The views exist only after setContentView and are found in
		// setupActivity, which must run before bindContents and styleViews touch them.
		setupActivity();
		bindContents();
		styleViews();
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mTitleTextView = (TextView) findViewById(R.id.detailsRecordTitle);
		mTextTextView = (TextView) findViewById(R.id.detailsRecordText);
	}

	@Override
	protected void bindContents() {
		// The cast requires the component to implement QMDetailsSource; any other component raises
		// a ClassCastException here. A missing ID extra reads as row id 0.
		QMDetailsSource source = (QMDetailsSource) qpComponent;
		QPObject record = source.getDetailsRecord(getIntent().getLongExtra("ID", 0));
		TextUtility.setText(mTitleTextView, record.getDataMapper().getString(source.getDetailsTitleColumn()));
		TextUtility.setText(mTextTextView, record.getDataMapper().getString("description"));
	}

	@Override
	protected void styleViews() {
		TextUtility.setTextColor(mTitleTextView, styleSheet.getPrimaryColor());
		TextUtility.setTextColor(mTextTextView, styleSheet.getSecondaryColor());
		// The title is four units larger than the body: with a default size of 14 it is 18.
		TextUtility.setTextSize(mTitleTextView, styleSheet.getDefaultTextSize() + 4f);
		TextUtility.setTextSize(mTextTextView, styleSheet.getDefaultTextSize());
	}

	/** The detail screen offers no search. */
	@Override
	protected boolean providesSearch() {
		return false;
	}

	/** The My Notes type of the record: events and exhibitors, where the event configures My Notes. */
	private FROM_TYPE getNotesType() {
		// Null means there is no My Notes item. Either the event lacks the My Notes component, or
		// the component handles neither events nor exhibitors, as with sponsors or venues.
		if (!qpQuickEvent.getQPComponentsByName().containsKey(QPMyNotesComponent.getComponentName())) {
			return null;
		}
		return qpComponent instanceof QPEventsComponent ? FROM_TYPE.EVENT_TYPE
				: qpComponent instanceof QPExhibitorsComponent ? FROM_TYPE.EXHIBITOR_TYPE : null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is inflated only for a non-null type, so onOptionsItemSelected reaches
		// getNotesType().name() only when a type exists.
		if (getNotesType() != null) {
			getMenuInflater().inflate(R.menu.details_record_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/** My Notes lists the notes about the record, and its New Note is about the record. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.detailsRecordMyNotes) {
			Intent intent = qpQuickEvent.getQPComponentsByName().get(QPMyNotesComponent.getComponentName()).getMainViewIntent(this);
			// The enum name, e.g. EVENT_TYPE, and the same row id tell My Notes which record its
			// notes concern.
			intent.putExtra("myNotesObjectType", getNotesType().name());
			intent.putExtra("ID", getIntent().getLongExtra("ID", 0));
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
