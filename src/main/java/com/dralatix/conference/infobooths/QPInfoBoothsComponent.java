/*
 * Serves the event app's info booth list, filtered by attendee and category. setup builds the
 * booth and booth-group DAOs from the event's context and locale manager, and onPostSetup then
 * reads the "category" field. The component hands itself out as the list-fragment interface, so
 * QPListFragment gets its cursor, row adapter, loader helper and click intents from these methods.
 * Rows are limited to booths linked to the logged-in attendee's groups in that category. Tapping a
 * row opens InfoBoothDetailsActivity with the row id, while detail fragments and search intents
 * are not provided and return null after a logged warning.
 */
package com.dralatix.conference.infobooths;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.infobooths.adapter.InfoBoothRowCursorAdapter;
import com.dralatix.conference.infobooths.dao.InfoBoothDAO;
import com.dralatix.conference.infobooths.dao.InfoBoothDAOImpl;
import com.dralatix.conference.infobooths.dao.InfoBoothGroupDAO;
import com.dralatix.conference.infobooths.dao.InfoBoothGroupDAOImpl;
import com.dralatix.conference.infobooths.view.details.InfoBoothDetailsActivity;
import com.dralatix.conference.webview.QPWebViewComponent;
import com.dralatix.core.database.QPObject;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.core.tools.log.QL;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.qmactivity.QPListFragment;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.localization.L;

import dagger.ObjectGraph;

import java.util.HashSet;
import java.util.Set;

/**
 * The type arguments tie getListAdapter, getListData and getLoaderHelper to the same adapter and
 * Cursor types.
 */
public class QPInfoBoothsComponent extends QPComponent implements QPListFragmentInterface <QMCursorAdapter, Cursor> {

    /**
     * Both DAOs stay null until setup runs or a setter is called, and getListData and
     * getListAdapter dereference mInfoBoothDAO without a check.
     */
    private InfoBoothDAO mInfoBoothDAO;
    private InfoBoothGroupDAO mInfoBoothGroupDAO;

    /**
     * Filled in onPostSetup from the "category" field; if it is null or empty, the DAO returns a
     * null cursor instead of rows.
     */
    private String mCategory;

    public QPInfoBoothsComponent(Context ctx, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
        super(ctx, qpSnapEvent, appObjectGraph);
    }

    /**
     * Static so it can be read without an instance, the same way getDependentComponentNames reads
     * QPWebViewComponent's name.
     */
    static public String getComponentName() {
        return "InfoBooths";
    }

    public InfoBoothDAO getInfoBoothDAO() {
        return mInfoBoothDAO;
    }

    public InfoBoothGroupDAO getInfoBoothGroupDAO() {
        return mInfoBoothGroupDAO;
    }

    @Override
    public void setup(Context contextRef) {
        mInfoBoothDAO = new InfoBoothDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
        mInfoBoothGroupDAO = new InfoBoothGroupDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
    }


    @Override
    public void onPostSetup(Context context) {
        super.onPostSetup(context);

        // The field value must be a String or the cast throws ClassCastException; a missing key
        // leaves mCategory null.
        mCategory = (String) getFields().get("category");
    }

    @Override
    protected Set<String> getDependentComponentNames() {
        // A new set is built on each call, holding only the web view component's name.
        Set<String> dependentComponents = new HashSet<String>();

        dependentComponents.add(QPWebViewComponent.getComponentName());

        return dependentComponents;
    }

    /**
     * Nothing is cached here: each getListData call runs a fresh query, so tearDown and both
     * refresh methods are left empty.
     */
    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
    }

    /**
     * qpObject is not read; the booth id is added by getOnListItemClickedIntent after this intent
     * is built.
     */
    @Override
    public Intent getDetailIntent(Context contextRef, QPObject qpObject) {
        Intent intent = new Intent(contextRef, InfoBoothDetailsActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("activity_title", localer.getString(L.LABEL_DETAILS, contextRef.getString(R.string.LABEL_DETAILS)));
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getDetailFragment(Context contextRef, QPObject qpObject) {
        QL.with(this).w("Detail fragment for InfoBooth is currently unsupported. Please use getDetailIntent() instead");
        return null;
    }

    /**
     * Carries the same two ids that getMainFragment puts into the fragment arguments.
     */
    @Override
    public Intent getMainViewIntent(Context contextRef) {
        Intent intent = new Intent(contextRef, QPFragmentActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle args) {
        // A null argument is replaced so callers may pass none; existing arguments are kept, and
        // any "component_id" or "snapEventAppId" keys already in them are overwritten.
        if (args == null){
            args = new Bundle();
        }
        args.putString("component_id", getComponentId());
        args.putString("snapEventAppId", getQPQuickEvent().getAppId());
        QMFragment frag = new QPListFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Intent getSearchIntent(Context contextRef) {
        QL.with(this).w("Search fragment for InfoBooth is currently unsupported. Please use getDetailIntent() instead");
        return null;
    }

    /**
     * Replaces the DAO built in setup; a later setup call replaces it again.
     */
    public void setInfoBoothDAO(InfoBoothDAO dao) {
        mInfoBoothDAO = dao;
    }

    public void setInfoBoothGroupDAO(InfoBoothGroupDAO dao) {
        mInfoBoothGroupDAO = dao;
    }

    //QPListFragment Implementation

    @Override
    public Cursor getListData(Context ctx) {
        // The attendee id and the category together decide the rows: only active, published booths
        // in that category whose attendee groups include this attendee are returned.
        String loggedInAttendee = getQPQuickEvent().getQPUserManager().getUserAttendeeId();
        return mInfoBoothDAO.getListData(loggedInAttendee, mCategory);
    }

    @Override
    public QMCursorAdapter getListAdapter(Context ctx, Cursor data) {
        QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
        // Passes getListRowLayout so the adapter inflates the same layout the list reports.
        return new InfoBoothRowCursorAdapter(ctx, mInfoBoothDAO, styleSheet, data, getListRowLayout());
    }

    @Override
    public Intent getOnListItemClickedIntent(Context ctx, int position, long id, Cursor data) {
        // Reuses the detail intent and adds the clicked row id under "ID"; for example, tapping
        // the row with id 42 yields the extra ID = 42L.
        Intent intent = getDetailIntent(ctx, null);
        Bundle bundle = new Bundle();
        bundle.putLong("ID", id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getListRowLayout() {
        return R.layout.info_booth_row;
    }

    @Override
    public String getListHeaderMessage(Context ctx) {
        return "";
    }

    @Override
    public LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
        return new CursorLoaderHelperImpl();
    }

    @Override
    public String getListTitle(Context ctx) {
        // Passes the component's own title as the third argument along with the label key and the
        // resource message.
        return localer.getString(L.LABEL_EMPTY_INFO_BOOTH, ctx.getResources().getString(R.string.Component_emptyMessage), getTitle());
    }

    @Override
    public int getListBackgroundResource() {
        return R.drawable.bg_info_booth;
    }

    @Override
    public boolean providesOptionsMenu() {
        return false;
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

    }

    @Override
    public boolean getOnOptionsItemSelected(Context ctx, MenuItem item, Cursor data) {
        return false;
    }

    @Override
    public QPListFragmentInterface getListFragmentInterface() {
        // Returns itself because this component implements the list interface.
        return this;
    }
}
