package com.lantevex.revise;

import android.widget.TabHost;

/**
 * Re-highlights the selected tab each time the tab changes.
 */
final class TabChangeListener2
  implements TabHost.OnTabChangeListener
{
  final RWResultScreen screen;
  private final TabHost host;

  TabChangeListener2(RWResultScreen paramRWResultScreen, TabHost paramTabHost)
  {
    screen = paramRWResultScreen;
    host = paramTabHost;
  }

  @Override
  public final void onTabChanged(String paramString)
  {
    RWResultScreen.highlightSelectedTab(host);
  }
}
