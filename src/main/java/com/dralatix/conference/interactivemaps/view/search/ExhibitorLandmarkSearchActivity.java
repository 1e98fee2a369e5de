/*
 * Shared setup for the landmark searches. setupActivity reads the map id and looks up the maps
 * component and the exhibitors component by name, so both are ready when a subclass builds its
 * adapters and filters.
 */
package com.dralatix.conference.interactivemaps.view.search;

import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.interactivemaps.QPInteractiveMapComponent;
import com.dralatix.core.view.search.SearchActivity;

/**
 * Base of the landmark searches: resolves the map ("mapId" extra), the maps component and the
 * exhibitors component before the adapters are set up. Subclasses build the adapters and filters.
 */
public abstract class ExhibitorLandmarkSearchActivity extends SearchActivity {

	/** The map searched; empty or null for the event's maps as a whole. */
	protected String mapId;
	protected QPInteractiveMapComponent mQPInteractiveMapComponent;
	protected QPExhibitorsComponent mQPExhibitorsComponent;

	@Override
	protected void setupActivity() {
		super.setupActivity();
		// Read here, since SearchActivity.onCreate sets up the adapters before a subclass's
		// onCreate continues.
		mapId = getIntent().getStringExtra("mapId");
		// Both components are found under their getComponentName values among the event's
		// components.
		mQPInteractiveMapComponent = (QPInteractiveMapComponent) qpQuickEvent.getQPComponentsByName().get(QPInteractiveMapComponent.getComponentName());
		mQPExhibitorsComponent = (QPExhibitorsComponent) qpQuickEvent.getQPComponentsByName().get(QPExhibitorsComponent.getComponentName());
	}

	/** The subclass builds the adapters (it calls this first). */
	@Override
	public void setupAdapters() {
	}
}
