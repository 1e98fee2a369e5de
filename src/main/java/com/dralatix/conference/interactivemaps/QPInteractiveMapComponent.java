/*
 * Holds the maps feature's two readers and builds the intents that open its screens. setup creates
 * the landmark DAO and the map DAO over the event's context and locale manager, and both getters
 * return null until it runs. The main view opens the map screen, which reads both DAOs through
 * this component. The search opens the landmark search, and the map screen adds its map id to that
 * intent.
 */
package com.dralatix.conference.interactivemaps;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.interactivemaps.dao.QPLandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.QPMapDAO;
import com.dralatix.conference.interactivemaps.view.InteractiveMapActivity;
import com.dralatix.conference.sessionmapping.view.search.LandmarkSearchActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.localization.L;

import dagger.ObjectGraph;

/**
 * The event's maps. Its main view lists the landmarks of a map; its search finds landmarks by
 * company, booth number or event.
 */
public class QPInteractiveMapComponent extends QPComponent {

	/**
	 * Created in setup. The map screen uses it for its listing, its selected landmark and the
	 * landmark it opens on a tap.
	 */
	private QPLandmarkDAO mLandmarkDAO;
	private QPMapDAO mMapDAO;

	public QPInteractiveMapComponent(Context ctx, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(ctx, qpSnapEvent, appObjectGraph);
	}

	static public String getComponentName() {
		return "Interactive Maps";
	}

	public QPLandmarkDAO getLandmarkDAO() {
		return mLandmarkDAO;
	}

	public QPMapDAO getMapDAO() {
		return mMapDAO;
	}

	@Override
	public void setup(Context contextRef) {
		mLandmarkDAO = new QPLandmarkDAO(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
		mMapDAO = new QPMapDAO(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	/** The map screen on the first map; extras "mapId" and "landmarkId" choose another map and a landmark. */
	@Override
	public Intent getMainViewIntent(Context contextRef) {
		Intent intent = new Intent(contextRef, InteractiveMapActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}

	/** The landmark search; the map screen adds its "mapId". */
	@Override
	public Intent getSearchIntent(Context contextRef) {
		Intent intent = new Intent(contextRef, LandmarkSearchActivity.class);
		intent.putExtra("component_id", getComponentId());
		// The title is localer's string for L.LABEL_SEARCH, with the app's own Search string
		// passed as the second argument.
		intent.putExtra("activity_title", localer.getString(L.LABEL_SEARCH, contextRef.getString(R.string.Search)));
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}
}
