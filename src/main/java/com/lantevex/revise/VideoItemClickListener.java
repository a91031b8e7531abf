package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the video screen and passes the clicked position as "listvalue".
 */
final class VideoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RWVideoList videoList;

  VideoItemClickListener(RWVideoList paramRWVideoList)
  {
    videoList = paramRWVideoList;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(videoList, VideoActivity.class);
    localIntent.putExtra("listvalue", paramInt);
    videoList.startActivity(localIntent);
  }
}
