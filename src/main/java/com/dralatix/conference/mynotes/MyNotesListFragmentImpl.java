/*
 * Feeds the list fragment through the QPListFragmentInterface callbacks: the data, the row
 * adapter, the tap intent and the options menu. A MyNotesTypeInjector decides which notes are
 * listed and what a new note is linked to. A screen that lists the notes about one record must
 * therefore pass an initialised injector through setInjector before the list loads its data. A tap
 * opens the detail screen with the row id. The menu opens the edit screen with the injector's
 * new-note extras, or opens an email composer holding all the notes as prepared text.
 */
package com.dralatix.conference.mynotes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.mynotes.adapter.MyNotesCursorAdapter;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

/**
 * The My Notes list: the user's notes under their headings (MyNotesCursorAdapter). A tap opens the
 * note; the menu starts a new note or exports the notes as an email.
 */
public class MyNotesListFragmentImpl implements QPListFragmentInterface<QMCursorAdapter, Cursor> {

	private final QPMyNotesComponent mComponent;
	private final QPLocaleAccessor mLocaler;
	/**
	 * An injector whose init has not run has a null record, so getListData returns every note and
	 * a new note is general with ID 0.
	 */
	private MyNotesTypeInjector mInjector = new MyNotesTypeInjector();

	public MyNotesListFragmentImpl(QPMyNotesComponent component, QPLocaleAccessor localer) {
		mComponent = component;
		mLocaler = localer;
	}

	public void setInjector(MyNotesTypeInjector injector) {
		mInjector = injector;
	}

	@Override
	public LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
		return new CursorLoaderHelperImpl();
	}

	@Override
	public Cursor getListData(Context ctx) {
		// The attendee id is only used when the injector holds a record; otherwise the DAO's full
		// listing comes back.
		return mInjector.getListData(mComponent.getMyNoteDAO(), mComponent.getQPQuickEvent().getQPUserManager().getUserAttendeeId());
	}

	@Override
	public QMCursorAdapter getListAdapter(Context ctx, Cursor data) {
		return new MyNotesCursorAdapter(ctx, mComponent.getQPQuickEvent().getStyleSheet(), mComponent, data, getListRowLayout(), true);
	}

	@Override
	public Intent getOnListItemClickedIntent(Context ctx, int position, long id, Cursor data) {
		// The cursor row id becomes the "ID" extra that the detail screen reads, with 0 as its
		// default.
		return mComponent.getDetailIntent(ctx, null).putExtra("ID", id);
	}

	@Override
	public int getListRowLayout() {
		return R.layout.mynotes_row;
	}

	@Override
	public String getListHeaderMessage(Context ctx) {
		return ctx.getString(R.string.mynotes_empty);
	}

	@Override
	public String getListTitle(Context ctx) {
		return "";
	}

	@Override
	public int getListBackgroundResource() {
		// 0 is never a valid Android resource id, so the list gets no background resource.
		return 0;
	}

	@Override
	public boolean providesOptionsMenu() {
		return true;
	}

	@Override
	public boolean getRegisterForContextMenu() {
		return false;
	}

	@Override
	public boolean getOnContextItemSelected(Context ctx, MenuItem item, Cursor data) {
		return false;
	}

	@Override
	public void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, Cursor data) {
	}

	@Override
	public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor data) {
		inflater.inflate(R.menu.mynotes_list_menu, menu);
	}

	@Override
	public boolean getOnOptionsItemSelected(Context ctx, MenuItem item, Cursor data) {
		if (item.getItemId() == R.id.mynotesNewNote) {
			Intent intent = mComponent.getDetailEditIntent(ctx, null);
			// These extras mark the note as new and carry the injector's type name and record id.
			// A note written from here is therefore linked to the same record that the list is
			// filtered by.
			intent.putExtras(mInjector.getNewNoteExtras());
			ctx.startActivity(intent);
			return true;
		} else if (item.getItemId() == R.id.mynotesExport) {
			ctx.startActivity(getExportIntent(ctx));
			return true;
		}
		// False leaves any other menu item to the caller.
		return false;
	}

	/** An email composer holding the export of all the user's notes. */
	public Intent getExportIntent(Context ctx) {
		// The DAO's full listing is used, not the injector's filtered cursor, so the export holds
		// every note whatever record the list shows.
		String notes = mComponent.prepareNotes(mComponent.getMyNoteDAO().getListingData());
		String subject = mComponent.getTitle();
		return ActivityUtility.getEmailComposerIntent(ctx, "", subject, notes,
				mLocaler.getString(L.ALERT_EMAIL_TITLE, ctx.getString(R.string.mynotes_export)));
	}
}
