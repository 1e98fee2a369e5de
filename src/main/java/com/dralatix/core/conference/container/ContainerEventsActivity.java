/*
 * Lets the user pick one of the container's events. bindContents asks the multi-event manager for
 * the app ids and shows one title per id in the same order. A tap goes to choose, which makes that
 * event current, records it among the user's events if it is not already there, and ends the
 * screen with RESULT_OK and the APPLICATION_START_EVENT_CHOSEN extra set to true. The caller reads
 * that extra to go on with start.
 */
package com.dralatix.core.conference.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.data.dao.MySnapEventDAO;
import com.dralatix.core.data.model.QPMySnapEvent;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the container's events by title. Choosing one makes it current, adds it to the user's
 * events, and returns RESULT_OK with APPLICATION_START_EVENT_CHOSEN.
 */
public class ContainerEventsActivity extends QMActionBarFragmentActivity {

    /**
     * Row i of the list is the event of mAppIds[i]; the tap handler depends on this order.
     */
    private List<String> mAppIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_simple_list);
        bindContents();
        styleViews();
    }

    @Override
    protected void bindContents() {
        final QPMultiEventManagerImpl manager = QPMultiEventManagerImpl.getInstance();
        mAppIds = manager.getEventAppIds();
        List<String> titles = new ArrayList<String>();
        for (String appId : mAppIds) {
            // Each id must map to an event, or getTitle throws a NullPointerException.
            titles.add(manager.getSnapEventByAppId(appId).getTitle());
        }
        ListView list = (ListView) findViewById(R.id.qmSimpleList);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped position back to an app id and loads its event again.
                choose(manager.getSnapEventByAppId(mAppIds.get(position)));
            }
        });
    }

    private void choose(QPQuickEvent event) {
        QPMultiEventManagerImpl manager = QPMultiEventManagerImpl.getInstance();
        // The event becomes current before it is stored, so it is current even when it is already
        // one of the user's events.
        manager.setCurrentQuickEventId(event.getAppId());
        MySnapEventDAO dao = manager.getMySnapEventDAO();
        // The check avoids a second row for an event that is already active.
        if (!dao.isMySnapEvent(event.getAppId())) {
            QPMySnapEvent mySnapEvent = dao.init();
            mySnapEvent.setAppId(event.getAppId());
            mySnapEvent.setTitle(event.getTitle());
            // Active rows are what isMySnapEvent finds, and the purge only deletes rows with
            // qmActive 0, so this row stays.
            mySnapEvent.setQmActive(true);
            mySnapEvent.save();
        }
        Intent data = new Intent();
        data.putExtra(QMBundleKeys.APPLICATION_START_EVENT_CHOSEN, true);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected boolean providesSearch() {
        return false;
    }
}
