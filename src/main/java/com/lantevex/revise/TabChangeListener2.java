/*
 * Tab-change handler for the result screen that re-applies the selected-tab highlight on the tab
 * host given at construction, whatever tab id arrives.
 */
package com.lantevex.revise;

import android.widget.TabHost;

final class TabChangeListener2
  implements TabHost.OnTabChangeListener
{
  final RWResultScreen screen;
  private final TabHost host;

  TabChangeListener2(RWResultScreen resultScreen, TabHost tabHost)
  {
    screen = resultScreen;
    host = tabHost;
  }

  @Override
  public final void onTabChanged(String tabId)
  {
    RWResultScreen.highlightSelectedTab(host);
  }
}
