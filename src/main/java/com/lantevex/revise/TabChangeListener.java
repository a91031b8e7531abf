/*
 * Reapplies the report tab highlighting on every tab switch by passing the TabHost to the static
 * helper in RWReportTab.
 */
package com.lantevex.revise;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
	final RWReportTab tab;
	private final TabHost host;

	TabChangeListener(RWReportTab tab, TabHost host) {
		this.tab = tab;
		this.host = host;
	}

	@Override
	public final void onTabChanged(String tabId) {
		RWReportTab.highlightSelectedTab(host);
	}
}
