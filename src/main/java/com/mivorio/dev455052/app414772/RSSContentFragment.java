package com.mivorio.dev455052.app414772;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One entry page: title, date and content in a web view, with a progress bar while it loads.
 */
public class RSSContentFragment extends Fragment {

	/**
	 * Set by RssWebViewClient while the page loads.
	 */
	boolean loading;

	/**
	 * Null until onCreateView, so showProgress and hideProgress only work once the view exists.
	 */
	private View progress;

	/**
	 * The values travel in the arguments Bundle, which the fragment gets back when it is
	 * recreated.
	 */
	static RSSContentFragment newInstance(String title, String url, String content, String date, long feedId) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		args.putString("content", content);
		args.putString("date", date);
		args.putLong("feedId", feedId);
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
		progress = view.findViewById(R.id.rss_content_progress);
		ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.rss_content_webview);
		// The client is set before the load, so the first page start already shows progress.
		webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));

		Bundle args = getArguments();
		// Title and date are escaped. The content goes in as HTML, unchanged.
		String html = "<h3>" + TextUtils.htmlEncode(args.getString("title")) + "</h3>"
				+ "<p><small>" + TextUtils.htmlEncode(args.getString("date")) + "</small></p>"
				+ args.getString("content");
		// the entry's link is the base of relative addresses in the content
		webView.loadDataWithBaseURL(args.getString("url"), html, "text/html", "utf-8", null);
		return view;
	}

	void showProgress() {
		progress.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progress.setVisibility(View.GONE);
	}
}
