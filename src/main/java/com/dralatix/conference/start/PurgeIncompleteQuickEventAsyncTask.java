/*
 * Runs the DAO's purge of incomplete events on a background thread and returns the number of rows
 * it deleted.
 */
package com.dralatix.conference.start;

import android.content.Context;
import android.os.AsyncTask;

import com.dralatix.core.data.dao.MySnapEventDAO;

/**
 * Removes, in the background, the user's events whose download never completed.
 */
public class PurgeIncompleteQuickEventAsyncTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Does all the work; the Context given to the constructor is not kept.
     */
    private final MySnapEventDAO mMySnapEventDAO;

    public PurgeIncompleteQuickEventAsyncTask(Context context, MySnapEventDAO mySnapEventDAO) {
        mMySnapEventDAO = mySnapEventDAO;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // This is the count from the DAO's purgeIncompleteEvents, which runs off the main thread.
        return mMySnapEventDAO.purgeIncompleteEvents();
    }
}
