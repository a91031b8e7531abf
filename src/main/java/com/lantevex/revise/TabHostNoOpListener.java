/*
 * Tab-change handler for the tab host activity that ignores every tab change and does nothing.
 */
package com.lantevex.revise;

import android.widget.TabHost;

final class TabHostNoOpListener
  implements TabHost.OnTabChangeListener
{
  final RWTabHostActivity activity;

  TabHostNoOpListener(RWTabHostActivity tabHostActivity)
  {
    activity = tabHostActivity;
  }

  @Override
  public final void onTabChanged(String tabId)
  {
  }
}
