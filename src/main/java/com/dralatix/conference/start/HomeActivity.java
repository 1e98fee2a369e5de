/*
 * Lists the event's components and opens the main view of a tapped one. bindContents walks the
 * event's components, skips this activity's own component and any component whose main view intent
 * is null, and keeps the rest in mComponents next to their titles. The list position of a tap
 * picks the component, so the two lists must stay in the same order.
 */
package com.dralatix.conference.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.quickstart.configuration.QPComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's home screen: the titles of its components that have a main view, in configuration
 * order; a tap opens that main view. Back sends the app to the background.
 */
public class HomeActivity extends QMActionBarFragmentActivity {

    /**
     * Entry i belongs to row i of the adapter; bindContents never clears it, so it must run once
     * per activity.
     */
    private final List<QPComponent> mComponents = new ArrayList<QPComponent>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_simple_list);
        bindContents();
        styleViews();
    }

    @Override
    protected void bindContents() {
        List<String> titles = new ArrayList<String>();
        for (QPComponent component : qpQuickEvent.getQPComponentsByName().values()) {
            // Leaving out its own component keeps the home screen from listing itself.
            if (component != qpComponent && component.getMainViewIntent(this) != null) {
                mComponents.add(component);
                titles.add(component.getTitle());
            }
        }
        ListView list = (ListView) findViewById(R.id.qmSimpleList);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks for the intent again at tap time instead of storing it from bindContents.
                Intent intent = mComponents.get(position).getMainViewIntent(HomeActivity.this);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected boolean providesSearch() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of finishing this activity, so the home
        // screen is kept.
        moveTaskToBack(true);
    }
}
