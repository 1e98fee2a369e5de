/*
 * Shows the event's terms in a WebView, with an accept button that is enabled only while both the
 * terms and privacy checkboxes are ticked. Pressing accept returns RESULT_OK to the caller with
 * the launching intent. Pressing back marks the user as logged out and returns RESULT_CANCELED. A
 * boolean extra on the launching intent can turn on the action bar's home and up display.
 */
package com.dralatix.conference.termandcondition.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dralatix.conference.termandcondition.QPTermandConditionComponent;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPMultiEventManager;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;
import com.dralatix.utility.TextUtility;

import javax.inject.Inject;

public class TermandConditionActivity extends QMActionBarFragmentActivity {

	/**
	 * Kept so that both the accept path and the cancel path hand back the same intent the caller
	 * sent.
	 */
	private Intent originalIntent;

	public static final int INTENT_INITIAL_LOGIN_REQUEST_CODE = 10914;

	public static final String SHARED_PREFS_INITIAL_APPLICATION_LAUNCH_INDICATOR_KEY = "initialAppStart";

	private CheckBox acceptBox;
	private CheckBox acceptPrivacyBox;

	private Button mAcceptButton;

	/**
	 * Filled by the inject adapter's injectMembers, not in this class.
	 */
	@Inject
	QPMultiEventManager mMultiEventManager;
	ProgressDialog dialog = null;
	String text = "";
	private WebView terms;

	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupActivity(), because that method looks up the button,
		// WebView and checkboxes by id.
		setContentView(R.layout.terms_and_conditions);
		originalIntent = getIntent();
		setupActivity();

		// The extra is optional; when it is missing, the action bar keeps its default home and up
		// settings.
		if (originalIntent != null && originalIntent.getExtras() != null
				&& originalIntent.getExtras().containsKey("setDisplayShowHomeEnabled")) {
			getSupportActionBar().setDisplayShowHomeEnabled(originalIntent.getExtras().getBoolean("setDisplayShowHomeEnabled"));
			// The same extra value drives both the home icon and the up arrow, so they are always
			// shown or hidden together.
			getSupportActionBar().setDisplayHomeAsUpEnabled(originalIntent.getExtras().getBoolean("setDisplayShowHomeEnabled"));
		}
		getSupportActionBar().setTitle(R.string.Label_privacy_notice_terms_of_use);

	} 

	@Override
	protected void bindContents() {
	}

	@Override
	protected void styleViews() {

	}
	
	@Override
	protected void launchSearchView() {
		// do nothing

	}
	
	/**
	 * Clears the user's login state on the event's user manager before the canceled result is sent
	 * back.
	 */
	private void cancelLogin() {
		qpQuickEvent.getQPUserManager().setUserLoggedIn(false, "");

		setResult(RESULT_CANCELED,
				originalIntent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back never simply pops this screen; it always goes through the cancel path, so the
		// caller sees RESULT_CANCELED.
		cancelLogin();
	}

	/**
	 * Can only fire while the button is enabled, which requires both checkboxes to be ticked.
	 */
	private class OnLoginListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			setResult(RESULT_OK, originalIntent);
			finish();

		}
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mAcceptButton = (Button) findViewById(R.id.button);
		// Starts disabled; only the shared checkbox listener below can enable it.
		mAcceptButton.setEnabled(false);
		mAcceptButton.setOnClickListener(new OnLoginListener());

		terms = (WebView) findViewById(R.id.webView);
		// Requires the current event to have a terms component registered under its name;
		// otherwise the lookup yields null and the next call throws.
		QPTermandConditionComponent qpTermandConditionComponent = (QPTermandConditionComponent) QPMultiEventManagerImpl
				.getInstance().getCurrentQuickEvent().getQPComponentsByName()
				.get(QPTermandConditionComponent.getComponentName());
		String data = qpTermandConditionComponent.getQPTermandConditionDAO()
				.getTermAndConditionValue("termCondition");
		// The stored terms value is rendered as UTF-8 HTML.
		terms.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");

		acceptBox = (CheckBox) findViewById(R.id.checkBoxAccept);

		acceptPrivacyBox = (CheckBox) findViewById(R.id.checkBoxPrivacy);
		
		// One listener serves both boxes and checks the state of both, not just the box that
		// changed. For example, ticking terms alone leaves the button disabled, then ticking
		// privacy enables it, and clearing either box disables it again.
		CompoundButton.OnCheckedChangeListener checker = new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (acceptBox.isChecked() && acceptPrivacyBox.isChecked()) {
					mAcceptButton.setEnabled(true);	
				} else if (mAcceptButton.isEnabled()) {
					mAcceptButton.setEnabled(false);
				}
				
			}
		};

		acceptBox.setOnCheckedChangeListener(checker);
		acceptPrivacyBox.setOnCheckedChangeListener(checker);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			// Consumes the home/up item by returning true without navigating, so the parent
			// class's handling of that item does not run.
			case android.R.id.home:
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	/**
	 * Builds a callback that renders text into the terms WebView using the style sheet's secondary
	 * color. On success it shows the delivered data. If an exception is passed, it shows the
	 * activity's text field instead. Both paths then force software rendering, disable caching and
	 * raise render priority.
	 */
	QMCallback<String> getCallback() {
		return new QMCallback<String>() {

			@Override
			public void done(String data, Exception exception) {
				if (exception == null) {
					TextUtility.setTextInWebView(terms, data, styleSheet.toHexString(styleSheet.getSecondaryColor()), false);
					terms.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					terms.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					terms.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

				} else {
					TextUtility.setTextInWebView(terms, text, styleSheet.toHexString(styleSheet.getSecondaryColor()), false);
					terms.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					terms.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					terms.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

				}

			}

		};
	}
	

	}
