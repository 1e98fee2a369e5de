/*
 * Shows one info booth in a WebView created in code. The booth is loaded by its long "ID" argument
 * through the info booths component's DAO. A non-empty URL is loaded as a page; otherwise the
 * stored content is rendered as HTML.
 */
package com.dralatix.conference.infobooths.view.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralatix.conference.infobooths.QPInfoBoothsComponent;
import com.dralatix.conference.infobooths.model.QPInfoBooth;
import com.dralatix.qmactivity.QMFragment;

/**
 * Shows the booth whose row id is the "ID" argument: its URL where it names one, else its
 * content.
 */
public class InfoBoothDetailsWebFragment extends QMFragment {

	protected WebView mWebView;

	public static InfoBoothDetailsWebFragment newInstance(Bundle bundle) {
		InfoBoothDetailsWebFragment f = new InfoBoothDetailsWebFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mWebView = new WebView(getActivity());
		// Links open inside the page rather than in a browser.
		mWebView.setWebViewClient(new WebViewClient());
		// Bundle.getLong gives 0 when "ID" is absent, and the arguments are set by newInstance.
		QPInfoBooth booth = ((QPInfoBoothsComponent) qpComponent).getInfoBoothDAO().init(getArguments().getLong("ID"));
		String url = booth.getInfoBoothUrl();
		if (TextUtils.isEmpty(url)) {
			// No base URL is given, so relative links in the content have no site to resolve
			// against.
			mWebView.loadDataWithBaseURL(null, booth.getContent(), "text/html", "UTF-8", null);
		} else {
			mWebView.loadUrl(url);
		}
		return mWebView;
	}
}
