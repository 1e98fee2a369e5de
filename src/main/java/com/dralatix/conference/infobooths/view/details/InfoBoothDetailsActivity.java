/*
 * Shows info booth details by placing an InfoBoothDetailsWebFragment, built from the intent's
 * extras, in the web activity's content container.
 */
package com.dralatix.conference.infobooths.view.details;

import android.os.Bundle;

import com.dralatix.core.tools.log.QL;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMWebActivity;

public class InfoBoothDetailsActivity extends QMWebActivity {
	
	@Override
	protected void bindContents() {
		Bundle bundle = this.getIntent().getExtras();
		// With no extras no fragment is added, so the screen stays empty and only a warning is
		// logged.
		if(bundle != null){
			QMFragment frag = InfoBoothDetailsWebFragment.newInstance(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.content, frag).commit();
		}else{
			QL.with(this).w("WebView no bundle was supplied to the Infobooth WebActivity");
		}
	}

	@Override
	protected boolean shouldRequestActionBarDeterminateProgressBar() {
		// Returning true turns on the base class's determinate progress bar in the action bar.
		return true;
	}
}
