/*
 * Runs the splash screen's server sync on a background thread, then leaves the splash for the tab
 * host screen. The first execute argument picks the flow: "device registration" registers the
 * device and then syncs content, "main json from server" only syncs content, and anything else
 * yields null. Each flow reads the shared ReviseRecord after every call and counts success only on
 * status 200 with a subtitle of "0". onPreExecute shows the splash's progress dialog, so splash.pd
 * must exist before execute.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

final class SplashCheckTask
  extends AsyncTask
{
  private boolean finished;
  final RWSplash splash;
  private RWSplash splash2;

  private SplashCheckTask(RWSplash splashScreen, RWSplash splashScreen2)
  {
    super();
    splash = splashScreen;
    splash2 = splashScreen2;
  }

  SplashCheckTask(RWSplash splashScreen, RWSplash splashScreen2, byte unused)
  {
    this(splashScreen, splashScreen2);
  }

  @Override
  protected final Object doInBackground(Object... params)
  {
    String[] commands = (String[])params;
    String result;
    if (commands[0].equalsIgnoreCase("device registration"))
    {
      // Registration goes on only on status 200; the record's subtitle must then be "0" before the
      // version is fetched.
      int registerStatus = ApiClient.bootRegister(splash, splash.prefsEditor);
      if (registerStatus == 200)
      {
        if (ReviseRecord.getInstance().getSubtitle().equalsIgnoreCase("0"))
        {
          if (ApiClient.fetchContentVersion(splash) == 200)
          {
            ReviseRecord record = ReviseRecord.getInstance();
            String subtitle = record.getSubtitle();
            if (subtitle.equalsIgnoreCase("0"))
            {
              // This flow fetches content whenever the versions differ, in either direction, and a
              // missing stored version counts as 0. Example: stored 5 with server 3 fetches again.
              long storedVersion = splash.prefs.getLong("version", 0L);
              long serverVersion = record.getTimestamp();
              if (serverVersion != storedVersion)
              {
                if (ApiClient.fetchContent(splash) == 200)
                {
                  if (ReviseRecord.getInstance().getSubtitle().equalsIgnoreCase("0"))
                    result = "Splash ok";
                  else
                    result = "Splash not ok";
                }
                else
                {
                  result = "Splash not ok";
                }
              }
              else
              {
                result = "Splash ok";
              }
            }
            else
            {
              result = "Splash not ok";
            }
          }
          else
          {
            result = "Splash not ok";
          }
        }
        else
        {
          result = "Splash not ok";
        }
      }
      else
      {
        result = "Splash not ok";
      }
    }
    else if (commands[0].equalsIgnoreCase("main json from server"))
    {
      if (ApiClient.fetchContentVersion(splash) == 200)
      {
        ReviseRecord record = ReviseRecord.getInstance();
        String subtitle = record.getSubtitle();
        if (subtitle.equalsIgnoreCase("0"))
        {
          // Unlike registration, this flow fetches only when the server version is higher, and a
          // missing stored version counts as 1. Example: stored 5 with server 3 returns "Splash
          // ok" without a fetch.
          long storedVersion = splash.prefs.getLong("version", 1L);
          long serverVersion = record.getTimestamp();
          if (serverVersion > storedVersion)
          {
            int contentStatus = ApiClient.fetchContent(splash);
            if (contentStatus == 200)
            {
              String newSubtitle = ReviseRecord.getInstance().getSubtitle();
              if (newSubtitle.equalsIgnoreCase("0"))
                result = "Splash ok";
              else
                result = "Splash not ok";
            }
            else
            {
              result = "Splash not ok";
            }
          }
          else
          {
            result = "Splash ok";
          }
        }
        else
        {
          result = "Splash not ok";
        }
      }
      else
      {
        result = "Splash not ok";
      }
    }
    else
    {
      result = null;
    }
    return result;
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    String result = (String)resultObject;
    try
    {
      // The dialog is dismissed and cleared before leaving; a failure while dismissing is printed
      // and does not stop the navigation.
      if ((splash.pd != null) && (splash.pd.isShowing()))
      {
        splash.pd.dismiss();
        splash.pd = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finished = true;
    // Both "Splash ok" and "Splash not ok" start the tab host screen and finish the splash, so the
    // user reaches the tab host either way and the splash leaves the back stack.
    if (result.equalsIgnoreCase("Splash ok"))
    {
      Intent intent = new Intent(splash, RWTabHostActivity.class);
      splash.startActivity(intent);
      splash.finish();
    }
    else if (result.equalsIgnoreCase("Splash not ok"))
    {
      Intent intent = new Intent(splash, RWTabHostActivity.class);
      splash.startActivity(intent);
      splash.finish();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    // The content view is set after show and the dialog cannot be cancelled, so it stays up until
    // onPostExecute.
    splash.pd.show();
    splash.pd.setContentView(R.layout.progress_dialog);
    splash.pd.setCancelable(false);
  }
}
