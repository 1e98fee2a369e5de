/*
 * Links records and map landmarks in both directions. From a landmark, getMergedLandmarks runs one
 * join query per kind of record and joins the results end to end. getLandmarkComponent then turns
 * the objectType column that each row carries back into a configured component. From a record,
 * getFirstLandmark maps the component name to a link type and asks the landmark DAO, and
 * launchMapWithLandmark builds the map intent for the landmark it finds. setup must run first,
 * because both DAO fields stay null until then.
 */
package com.dralatix.conference.sessionmapping;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.interactivemaps.QPInteractiveMapComponent;
import com.dralatix.conference.interactivemaps.dao.QPLandmarkDAO;
import com.dralatix.conference.interactivemaps.model.QPLandmark;
import com.dralatix.conference.sessionmapping.dao.LandmarkEventDAO;
import com.dralatix.conference.sessionmapping.view.search.LandmarkSearchActivity;
import com.dralatix.conference.venues.QPVenuesComponent;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import java.util.Map;

import dagger.ObjectGraph;

/**
 * Joins records to map landmarks through the LandmarkLinks table, whose objectType names the
 * record's kind ("Exhibitor", "Event" or "Venue"). Its main view is the landmark search over all
 * maps.
 */
public class QPSessionMappingComponent extends QPComponent {

	public static final String OBJECT_TYPE_EXHIBITOR = "Exhibitor";
	public static final String OBJECT_TYPE_EVENT = "Event";
	public static final String OBJECT_TYPE_VENUE = "Venue";
	/**
	 * Both the LandmarkLinks column and the merged cursor's column use this name, and the adapters
	 * read the kind of each row through it.
	 */
	public static final String OBJECT_TYPE_COLUMN = "objectType";

	private QPLandmarkDAO mLandmarkDAO;
	private LandmarkEventDAO mLandmarkEventDAO;

	public QPSessionMappingComponent(Context ctx, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(ctx, qpSnapEvent, appObjectGraph);
	}

	static public String getComponentName() {
		return "Session Mapping";
	}

	@Override
	public void setup(Context contextRef) {
		mLandmarkDAO = new QPLandmarkDAO(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
		mLandmarkEventDAO = new LandmarkEventDAO(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	/**
	 * The exhibitors, then the events, then the venues linked to the landmark, each in link order.
	 * Every row holds its record's columns and the link's objectType.
	 */
	public MergeCursor getMergedLandmarks(String landmarkId) {
		// MergeCursor puts the cursors end to end, so rows of one kind stay together. For example,
		// 2 exhibitors and 3 events give exhibitors at positions 0–1 and events at 2–4.
		// LandmarkLinksCursorAdapter's per-kind headers depend on this grouping.
		return new MergeCursor(new Cursor[] {
				getLinkedRecords("Exhibitors", "exhibitorId", OBJECT_TYPE_EXHIBITOR, landmarkId),
				getLinkedRecords("Events", "eventId", OBJECT_TYPE_EVENT, landmarkId),
				getLinkedRecords("Venues", "venueId", OBJECT_TYPE_VENUE, landmarkId)});
	}

	private Cursor getLinkedRecords(String table, String objectIdColumn, String objectType, String landmarkId) {
		// The where clauses keep links for this landmark, of this kind, that are active, whose
		// record is active and published. The sort by the link's sortOrder keeps the order set for
		// the landmark.
		return new QPDatabaseQuery(getQPQuickEvent().getQPContext(), "ConferenceDB")
				.setSelect(table + ".*", "LandmarkLinks." + OBJECT_TYPE_COLUMN)
				.setFrom(table)
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "LandmarkLinks", "objectId", objectIdColumn)
				.setWhereClause("LandmarkLinks.landmarkId", landmarkId)
				.setWhereClause("LandmarkLinks." + OBJECT_TYPE_COLUMN, objectType)
				.setWhereClause("LandmarkLinks.qmActive", "1")
				.setWhereClause(table + ".qmActive", "1")
				.setWhereClause(table + ".publish", "1")
				.setOrderBy("LandmarkLinks.sortOrder")
				.execute();
	}

	/** The name of the component that shows records of the object type; null for another type. */
	public static String getComponentNameForObjectType(String objectType) {
		// Calling equals on the constant accepts a null objectType, which falls through to null.
		if (OBJECT_TYPE_EXHIBITOR.equals(objectType)) {
			return QPExhibitorsComponent.getComponentName();
		} else if (OBJECT_TYPE_EVENT.equals(objectType)) {
			return QPEventsComponent.getComponentName();
		} else if (OBJECT_TYPE_VENUE.equals(objectType)) {
			return QPVenuesComponent.getComponentName();
		}
		return null;
	}

	/** The object type stored in LandmarkLinks for records of the component; null for another. */
	public static String getObjectTypeForComponentName(String componentName) {
		// Trace for the name from QPEventsComponent.getComponentName(): "Exhibitor" gives the
		// exhibitors' name, which does not match, then "Event" gives the events' name and "Event"
		// is returned. None of the three types maps to null, so equals is never called on null.
		for (String type : new String[] {OBJECT_TYPE_EXHIBITOR, OBJECT_TYPE_EVENT, OBJECT_TYPE_VENUE}) {
			if (getComponentNameForObjectType(type).equals(componentName)) {
				return type;
			}
		}
		return null;
	}

	/** The component of the cursor's current row of getMergedLandmarks; null when it is not configured. */
	public QPComponent getLandmarkComponent(Map<String, QPComponent> componentsByName, Cursor cursor) {
		// getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no objectType
		// column. The cursor must already sit on a row.
		String objectType = cursor.getString(cursor.getColumnIndexOrThrow(OBJECT_TYPE_COLUMN));
		String name = getComponentNameForObjectType(objectType);
		// A kind whose component is absent from the map also gives null.
		return name == null ? null : componentsByName.get(name);
	}

	/** The component id of the cursor's current row of getMergedLandmarks; null when not configured. */
	public String getLandmarkComponentId(Map<String, QPComponent> componentsByName, Cursor cursor) {
		QPComponent component = getLandmarkComponent(componentsByName, cursor);
		return component == null ? null : component.getComponentId();
	}

	/**
	 * The first landmark linked to the record of the component ("Exhibitors", "Events", "Venues")
	 * with that object id; null when none is.
	 */
	public QPLandmark getFirstLandmark(String componentName, String objectId) {
		String objectType = getObjectTypeForComponentName(componentName);
		// Returns null without querying when the component has no link kind or the id is null.
		if (objectType == null || objectId == null) {
			return null;
		}
		return mLandmarkDAO.getFirstLandmark(objectType, objectId);
	}

	/** The map screen on the landmark's map, showing the landmark. */
	public Intent launchMapWithLandmark(Context ctx, QPLandmark landmark) {
		// The interactive map component must be present in the event's components, since its
		// main-view intent is used as the base.
		QPInteractiveMapComponent mapComponent = (QPInteractiveMapComponent) getQPQuickEvent().getQPComponentsByName().get(QPInteractiveMapComponent.getComponentName());
		Intent intent = mapComponent.getMainViewIntent(ctx);
		intent.putExtra("mapId", landmark.getMapId());
		intent.putExtra("landmarkId", landmark.getLandmarkId());
		return intent;
	}

	/** The DAO that the landmark search reads records of the component with; events only. */
	public QPBaseDAO<?> getLandmarkObjectDAO(String componentName) {
		// Every other name, exhibitors and venues included, gets null.
		if (QPEventsComponent.getComponentName().equals(componentName)) {
			return mLandmarkEventDAO;
		}
		return null;
	}

	/** The landmark search over all maps. */
	@Override
	public Intent getMainViewIntent(Context contextRef) {
		Intent intent = new Intent(contextRef, LandmarkSearchActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		intent.putExtra("activity_title", getTitle());
		return intent;
	}
}
