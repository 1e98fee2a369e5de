package com.dralatix.qmactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.dralatix.core.database.QPObject;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.utility.TextUtility;

/**
 * The plain detail screen of a record: its title, and its text (the "description" column) below.
 *
 * Used as getDetailIntent target by events, exhibitors, sponsors and venues. To reuse it, a
 * component implements QMDetailsSource (the record of a row id, and its title column) and builds
 * its detail intent as:
 * <pre>
 *   Intent intent = new Intent(context, QMDetailsActivity.class);
 *   intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
 *   intent.putExtra("component_id", getComponentId());
 *   intent.putExtra("activity_title", ...);   // optional
 *   // the caller adds intent.putExtra("ID", rowId)  (the record's _id, a long)
 * </pre>
 * A row id without a record shows an empty screen.
 */
public class QMDetailsActivity extends QMActionBarFragmentActivity {

	protected TextView mTitleTextView;
	protected TextView mTextTextView;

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
