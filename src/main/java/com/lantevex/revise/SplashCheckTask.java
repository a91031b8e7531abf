package com.lantevex.revise;

import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

/**
 * Registers the device or refreshes content in the background, and returns "Splash ok", "Splash
 * not ok", or null for an unknown command.
 */
final class SplashCheckTask
  extends AsyncTask
{
  private boolean finished;
  final RWSplash splash;
  private RWSplash splash2;

  private SplashCheckTask(RWSplash paramRWSplash1, RWSplash paramRWSplash2)
  {
    super();
    splash = paramRWSplash1;
    splash2 = paramRWSplash2;
  }

  SplashCheckTask(RWSplash paramRWSplash1, RWSplash paramRWSplash2, byte paramByte)
  {
    this(paramRWSplash1, paramRWSplash2);
  }

  @Override
  protected final Object doInBackground(Object... paramArrayOfObject)
  {
    String[] arrayOfString = (String[])paramArrayOfObject;
    String localObject;
    if (arrayOfString[0].equalsIgnoreCase("device registration"))
    {
      // Each step needs HTTP 200 and a subtitle of "0" before the next step runs; any other result
      // gives "Splash not ok".
      int i = ApiClient.bootRegister(splash, splash.prefsEditor);
      if (i == 200)
      {
        if (ReviseRecord.getInstance().getSubtitle().equalsIgnoreCase("0"))
        {
          if (ApiClient.fetchContentVersion(splash) == 200)
          {
            ReviseRecord localReviseRecord = ReviseRecord.getInstance();
            String str = localReviseRecord.getSubtitle();
            if (str.equalsIgnoreCase("0"))
            {
              long l1 = splash.prefs.getLong("version", 0L);
              long l2 = localReviseRecord.getTimestamp();
              // Registration downloads content whenever the stored version differs, and it
              // defaults to 0.
              if (l2 != l1)
              {
                if (ApiClient.fetchContent(splash) == 200)
                {
                  if (ReviseRecord.getInstance().getSubtitle().equalsIgnoreCase("0"))
                    localObject = "Splash ok";
                  else
                    localObject = "Splash not ok";
                }
                else
                {
                  localObject = "Splash not ok";
                }
              }
              else
              {
                localObject = "Splash ok";
              }
            }
            else
            {
              localObject = "Splash not ok";
            }
          }
          else
          {
            localObject = "Splash not ok";
          }
        }
        else
        {
          localObject = "Splash not ok";
        }
      }
      else
      {
        localObject = "Splash not ok";
      }
    }
    else if (arrayOfString[0].equalsIgnoreCase("main json from server"))
    {
      if (ApiClient.fetchContentVersion(splash) == 200)
      {
        ReviseRecord localReviseRecord = ReviseRecord.getInstance();
        String str = localReviseRecord.getSubtitle();
        if (str.equalsIgnoreCase("0"))
        {
          long l1 = splash.prefs.getLong("version", 1L);
          long l2 = localReviseRecord.getTimestamp();
          // This path downloads only when the server version is newer than the stored one, which
          // defaults to 1.
          if (l2 > l1)
          {
            int j = ApiClient.fetchContent(splash);
            if (j == 200)
            {
              String str2 = ReviseRecord.getInstance().getSubtitle();
              if (str2.equalsIgnoreCase("0"))
                localObject = "Splash ok";
              else
                localObject = "Splash not ok";
            }
            else
            {
              localObject = "Splash not ok";
            }
          }
          else
          {
            localObject = "Splash ok";
          }
        }
        else
        {
          localObject = "Splash not ok";
        }
      }
      else
      {
        localObject = "Splash not ok";
      }
    }
    else
    {
      localObject = null;
    }
    return localObject;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String str = (String)paramObject;
    try
    {
      if ((splash.pd != null) && (splash.pd.isShowing()))
      {
        splash.pd.dismiss();
        splash.pd = null;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finished = true;
    // A null result, from an unknown command, throws here; both known results open the tab host.
    if (str.equalsIgnoreCase("Splash ok"))
    {
      Intent localIntent2 = new Intent(splash, RWTabHostActivity.class);
      splash.startActivity(localIntent2);
      splash.finish();
    }
    else if (str.equalsIgnoreCase("Splash not ok"))
    {
      Intent localIntent1 = new Intent(splash, RWTabHostActivity.class);
      splash.startActivity(localIntent1);
      splash.finish();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    // The progress dialog must be shown before setContentView, and setCancelable(false) stops the
    // user from dismissing it.
    splash.pd.show();
    splash.pd.setContentView(R.layout.progress_dialog);
    splash.pd.setCancelable(false);
  }
}
