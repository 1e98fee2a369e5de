/*
 * Wires the attendees feature into the event. setup creates the attendee DAO and the
 * message-button helper, onPostSetup indexes the list items by name, and the intent builders open
 * the list, detail and search screens, each tagged with the component ID and the event's app ID.
 * The component also serves as the list-fragment interface for the generic list fragment,
 * supplying the cursor, adapter, row layout, menu and click intents. Other helpers build a
 * contact-insert intent, whose phone and email depend on the attendee's sharing flags or a
 * recorded exchange, and a cached circular placeholder image. setup must run before any DAO or
 * helper use, and onPostSetup before isFieldVisible.
 */
package com.dralatix.conference.attendees;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.ContactsContract.Intents;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.attendees.adapter.AttendeeRowCursorAdapter;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.conference.contactexchange.QPContactExchangeComponent;
import com.dralatix.conference.contactexchange.dao.MyContactExchangeDAO;
import com.dralatix.conference.contactexchange.model.QPMyContactExchange;
import com.dralatix.conference.leadgeneration.QPLeadGenerationComponent;
import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAO;
import com.dralatix.conference.leadgeneration.model.QPMyLeadGeneration;
import com.dralatix.conference.messaging.QPMessagingComponent;
import com.dralatix.conference.mynotes.QPMyNotesComponent;
import com.dralatix.core.database.QPObject;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPListFragment;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.configuration.event.QPListItem;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QPAttendeesComponent extends QPComponent implements
        QPListFragmentInterface<QMCursorAdapter, Cursor> {

    /**
     * Filled in onPostSetup and read by isFieldVisible, so it is null before that.
     */
    private Map<String, QPListItem> attendeeComponentListItemsMap;
    /**
     * Cache file name under which getAttendeePlaceholderImage stores and finds the rendered
     * placeholder.
     */
    public static final String ATTENDEE_PLACE_HOLDER_FILENAME = "image_attendee_default.png";


    /**
     * Rebuilt on each getListData call, with one model per cursor row.
     */
    protected ArrayList<QPAttendee> resultList;

    public QPAttendeesComponent(Context context, QPQuickEvent qpSnapEvent,
                                ObjectGraph objectGraph) {
        super(context, qpSnapEvent, objectGraph);
    }

    /**
     * Created in setup and replaceable through setAttendeeDAO.
     */
    protected AttendeeDAO mAttendeeDAO;

    @Override
    public void setup(Context ctx) {
        // The DAO draws on the event's context, locale manager and user manager, so those must be
        // ready when setup runs.
        mAttendeeDAO = new AttendeeDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager(), getQPQuickEvent().getQPUserManager());
        attendeeViewHelper = new AttendeeViewHelperImpl();
    }

    @Override
    public void onPostSetup(Context ctx) {
        super.onPostSetup(ctx);
        //index the list items by name for lookups in isFieldVisible
        attendeeComponentListItemsMap = new HashMap<String, QPListItem>();
        List<QPListItem> items = getComponentGeneralListItems();
        for (QPListItem listItem : items) {
            // When two items share a name, the later one wins.
            attendeeComponentListItemsMap.put(listItem.getName(), listItem);
        }
    }

    @Override
    protected Set<String> getDependentComponentNames() {
        // A new set is built on each call, naming the messaging and notes components.
        Set<String> dependentComponents = new HashSet<String>();
        dependentComponents.add(QPMessagingComponent.getComponentName());
        dependentComponents.add(QPMyNotesComponent.getComponentName());
        return dependentComponents;
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {

    }

    @Override
    public void refresh(QMCallback callback) {
    }

    @Override
    public Intent getDetailIntent(Context ctx, QPObject qpObject) {
        // qpObject is ignored. Callers such as getOnListItemClickedIntent and the list fragment
        // add the row ID as an "ID" extra themselves.
        Intent intent = new Intent(ctx, SubAttendeeFragmentActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getDetailFragment(Context ctx, QPObject qpObject) {
        return null;
    }

    @Override
    public Intent getMainViewIntent(Context ctx) {

        Intent intent = new Intent(ctx, AttendeesListFragmentActivity.class);
        intent.putExtra("component_id", getComponentId());
        // The list is titled with the component's own title.
        intent.putExtra("activity_title", getTitle());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {

        QMFragment frag;
        // A caller's bundle is reused and gets the two ID keys written into it. Only a null one is
        // replaced.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("component_id", getComponentId());
        bundle.putString("snapEventAppId", getQPQuickEvent().getAppId());
        frag = new QPListFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Intent getSearchIntent(Context ctx) {
        Intent intent = new Intent(ctx, AttendeeSearchActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
    }

    /**
     * Builds a contacts insert intent prefilled from the attendee. Phone and email are added only
     * when present and either shared by the attendee or unlocked by an exchange between the
     * attendee and the current user. Job title and company go in whenever they are non-empty.
     * Requires a non-null attendee with a non-null ID.
     */
    public Intent getAddAttendeeToContact(QPAttendee qpAttendee) {

        boolean isExchanged = false;
        String userAttendeeId = getQPQuickEvent().getQPUserManager().getUserAttendeeId();
        // The user's own record skips the exchange checks, so their phone and email depend only on
        // their own sharing flags. The ID match ignores case.
        if (!qpAttendee.getAttendeeId().equalsIgnoreCase(userAttendeeId)) {
            QPContactExchangeComponent contactExchangeComponent = (QPContactExchangeComponent) getQPQuickEvent().getQPComponentsByName().get(QPContactExchangeComponent.getComponentName());
            if (contactExchangeComponent != null) {
                MyContactExchangeDAO exchangeDAO = contactExchangeComponent.getMyContactExchangeDAO();
                // The exchange record is looked up by attendee and user IDs, tested for existence,
                // then invalidated once the flag is taken.
                QPMyContactExchange qpMyContactExchange = exchangeDAO.init(qpAttendee.getAttendeeId(), userAttendeeId);
                isExchanged = qpMyContactExchange.exists();
                qpMyContactExchange.invalidate();
            }
            QPLeadGenerationComponent leadGenerationComponent = (QPLeadGenerationComponent) getQPQuickEvent().getQPComponentsByName().get(QPLeadGenerationComponent.getComponentName());
            // Lead generation is consulted only when no contact exchange was found, and only if
            // that component is present.
            if (!isExchanged && leadGenerationComponent != null) {
                MyLeadGenerationDAO generationDAO = leadGenerationComponent.getMyLeadGenerationDAO();
                QPMyLeadGeneration qMyLeadGen = generationDAO.init(qpAttendee.getAttendeeId(), userAttendeeId);
                isExchanged = qMyLeadGen.exists();
                qMyLeadGen.invalidate();
            }
        }

        // Creates a new Intent to insert a contact
        String phoneNumber = qpAttendee.getPhone();
        String email = qpAttendee.getEmail();
        String title = qpAttendee.getTitle();
        String company = qpAttendee.getCompany();

        Intent intent = new Intent(Intents.Insert.ACTION);
        intent.setType("vnd.android.cursor.dir/contact");
        String fullName = qpAttendee.getFullName();
        // The name is always added, even when empty.
        intent.putExtra(Intents.Insert.NAME, fullName);
        // Example: with phone sharing off and email sharing on, a lead-generation record adds both
        // phone and email. Without any record, only the email is added.
        if (!TextUtils.isEmpty(phoneNumber) && (qpAttendee.getAllowPhone() || isExchanged)) {
            intent.putExtra(Intents.Insert.PHONE, phoneNumber);
        }
        if (!TextUtils.isEmpty(email) && (qpAttendee.getAllowEmail() || isExchanged)) {
            intent.putExtra(Intents.Insert.EMAIL, email);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intents.Insert.JOB_TITLE, title);
        }
        if (!TextUtils.isEmpty(company)) {
            intent.putExtra(Intents.Insert.COMPANY, company);
        }
        return intent;
    }

    protected AttendeeViewHelper attendeeViewHelper;

    public void setMessageAttendeeButtonOnClickListener(Context context,
                                                        View view, QPAttendee qAttendee) {
        // This is null when the event has no messaging component, and the helper then hides the
        // button.
        QPMessagingComponent qpMessagingComponent = (QPMessagingComponent) getQPQuickEvent()
                .getQPComponentsByName().get(
                        QPMessagingComponent.getComponentName());
        attendeeViewHelper.setMessageButtonOnClickListener(context,
                qpMessagingComponent, view, qAttendee);
    }

    public AttendeeDAO getQPAttendeeDAO() {
        return mAttendeeDAO;
    }

    /**
     * Replaces the DAO created in setup. Later calls to getQPAttendeeDAO and the list methods use
     * the new one.
     */
    public void setAttendeeDAO(AttendeeDAO attendeeDAO) {
        this.mAttendeeDAO = attendeeDAO;
    }

    /**
     * Replaces the helper created in setup, which setMessageAttendeeButtonOnClickListener
     * delegates to.
     */
    public void setAttendeeViewHelper(AttendeeViewHelper viewHelper) {
        this.attendeeViewHelper = viewHelper;
    }

    public static String getComponentName() {
        // Key used for this component in the event's components-by-name lookups, both here and in
        // the list fragment.
        return "Attendees";
    }

    @Override
    public LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
        return new CursorLoaderHelperImpl();
    }

    @Override
    public QMCursorAdapter getListAdapter(Context ctx, Cursor data) {
        QPStyleSheet styleSheet = getQPQuickEvent()
                .getStyleSheet();
        // Builds the same row adapter as the attendees list fragment, with the component fetched
        // by name from the event.
        return new AttendeeRowCursorAdapter(ctx, getQPAttendeeDAO(),
                styleSheet,
                (QPAttendeesComponent) getQPQuickEvent()
                        .getQPComponentsByName().get(getComponentName()), data,
                getListRowLayout(), true);
    }

    @Override
    public Intent getOnListItemClickedIntent(Context ctx, int position,
                                             long id, Cursor data) {
        // position and data are unused. Only the row id reaches the detail intent.
        Intent intent = getDetailIntent(ctx, null);
        Bundle bundle = new Bundle();
        bundle.putLong("ID", id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getListRowLayout() {
        return R.layout.attendees_row;
    }

    @Override
    public String getListHeaderMessage(Context ctx) {
        // Both lookups fall back to the app's string resources. The localized component title is
        // passed as an extra argument to the empty-message lookup.
        String localizedComponentName = localer.getString(
                L.componentAttendeesTitle,
                ctx.getString(R.string.componentAttendeesTitle));
        return localer
                .getString(L.LABEL_EMPTY_ATTENDEES_TITLE, ctx.getString(
                                R.string.Component_emptyMessage),
                        localizedComponentName);
    }

    @Override
    public Cursor getListData(Context ctx) {
        resultList = new ArrayList<QPAttendee>();
        Cursor cursor = mAttendeeDAO.getListingData("");

        for (int i = 0; i < cursor.getCount(); i++) {
            // Each row is read by index into a model in resultList, and the cursor itself is
            // returned for the adapter.
            QPAttendee qAttendee = mAttendeeDAO.init(cursor, i);
            resultList.add(qAttendee);
        }
        return cursor;
    }

    @Override
    public String getListTitle(Context ctx) {
        return null;
    }

    @Override
    public int getListBackgroundResource() {
        return R.drawable.bg_attendees;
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
    public boolean getOnContextItemSelected(Context ctx, MenuItem item,
                                            Cursor data) {
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v,
                                       ContextMenu.ContextMenuInfo menuInfo, Cursor data) {
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater,
                                       Cursor data) {
        inflater.inflate(R.menu.list_standard_menu, menu);
    }

    @Override
    public boolean getOnOptionsItemSelected(Context ctx, MenuItem item,
                                            Cursor data) {
        boolean handled = false;
        // Only the search item is handled. Any other ID returns false so it can be handled
        // elsewhere.
        switch (item.getItemId()) {
            case R.id.search:
                Intent searchIntent = getSearchIntent(ctx);
                ctx.startActivity(searchIntent);
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public QPListFragmentInterface getListFragmentInterface() {
        // The component is its own list interface, supplying the list data, adapter and menus
        // above.
        return this;
    }

    public String getPhotoUploadURL() {
        // Returns null when the fields hold no uploadUrl, and a non-string value fails the cast.
        return (String) getFields().get("uploadUrl");
    }

    public boolean isFieldVisible(String fieldname) {
        // A name with no list item reports false. The map must already have been built in
        // onPostSetup.
        QPListItem item = attendeeComponentListItemsMap.get(fieldname);
        if (item != null) {
            return TextUtility.parseString(item.getField("isVisible"));
        }
        return false;
    }


    /**
     * Uses the same caching as the view helper's placeholder method, but always under
     * ATTENDEE_PLACE_HOLDER_FILENAME, so later calls get back the width rendered first.
     */
    public BitmapDrawable getAttendeePlaceholderImage(Context context, int attendeeImageWidthDp) {

        int attendeePlaceholderWidth = (int) ActivityUtility.convertDipToPx(context, attendeeImageWidthDp);

        BitmapDrawable drawable = BitmapDrawableUtility.getDrawableFromCacheDirector(context, ATTENDEE_PLACE_HOLDER_FILENAME);
        if (drawable == null) {
            Bitmap defaultAttNewBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_attendee_default);
            Bitmap circleCroppedDefaultImage = BitmapDrawableUtility.getCircleBitmap(defaultAttNewBitmap, attendeePlaceholderWidth);
            // The decoded source is freed as soon as the cropped copy exists.
            defaultAttNewBitmap.recycle();
            BitmapDrawableUtility.exportBitmapToCacheDirectory(context, circleCroppedDefaultImage, ATTENDEE_PLACE_HOLDER_FILENAME);
            drawable = new BitmapDrawable(context.getResources(), circleCroppedDefaultImage);
        }
        return drawable;
    }

    public BitmapDrawable getAttendeePlaceholderImage(Context context) {
        // 157 dp is the default placeholder width, the same as in the helper's shorter version.
        return getAttendeePlaceholderImage(context, 157);
    }
}
