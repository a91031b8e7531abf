/*
 * Background task that deletes files for the result screen and then closes that screen. When the
 * custom-test flag is set, it removes every section path the screen holds and ignores the execute
 * arguments. Otherwise it removes only the first path passed to execute, which must be a String
 * array. After deletion ends, the screen gets result code 1 with an empty intent and is finished.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;

import java.io.File;

final class DeleteFilesTask2
  extends AsyncTask
{
  final RWResultScreen screen;

  private DeleteFilesTask2(RWResultScreen resultScreen)
  {
    super();
    screen = resultScreen;
  }

  DeleteFilesTask2(RWResultScreen resultScreen, byte unused)
  {
    this(resultScreen);
  }

  @Override
  protected final Object doInBackground(Object... params)
  {
    String[] paths = (String[])params;
    if (AppConfig.customTest)
    {
      for (int i = 0; i < screen.sectionPathArray.length; i++) {
        AppUtils.deleteRecursively(new File(screen.sectionPathArray[i]));
      }
      return null;
    }
    AppUtils.deleteRecursively(new File(paths[0]));
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    super.onPostExecute((Void)result);
    Intent intent = new Intent();
    screen.setResult(1, intent);
    screen.finish();
  }
}
