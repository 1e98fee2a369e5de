package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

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
 * without a record shows an empty screen.
 */
public class QMDetailsActivity extends QMActionBarFragmentActivity {

	protected TextView mTitleTextView;
	protected TextView mTextTextView;

	/** The detail screen of the component's records, titled Details. */
	public static Intent newIntent(Context context, QPComponent component) {
		Intent intent = new Intent(context, QMDetailsActivity.class);
		intent.putExtra("component_id", component.getComponentId());
		intent.putExtra("activity_title", component.getQPQuickEvent().getLocaler().getString(L.LABEL_DETAILS, context.getString(R.string.LABEL_DETAILS)));
		intent.putExtra("snapEventAppId", component.getQPQuickEvent().getAppId());
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_record);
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
		QMDetailsSource source = (QMDetailsSource) qpComponent;
		QPObject record = source.getDetailsRecord(getIntent().getLongExtra("ID", 0));
		TextUtility.setText(mTitleTextView, record.getDataMapper().getString(source.getDetailsTitleColumn()));
		TextUtility.setText(mTextTextView, record.getDataMapper().getString("description"));
	}

	@Override
	protected void styleViews() {
		TextUtility.setTextColor(mTitleTextView, styleSheet.getPrimaryColor());
		TextUtility.setTextColor(mTextTextView, styleSheet.getSecondaryColor());
		TextUtility.setTextSize(mTitleTextView, styleSheet.getDefaultTextSize() + 4f);
		TextUtility.setTextSize(mTextTextView, styleSheet.getDefaultTextSize());
	}

	/** The detail screen offers no search. */
	@Override
	protected boolean providesSearch() {
		return false;
	}
}
