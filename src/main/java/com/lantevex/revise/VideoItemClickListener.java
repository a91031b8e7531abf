/*
 * Item click handler for the video list that opens VideoActivity, passing the clicked zero-based
 * position as the "listvalue" extra; the row id is ignored.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class VideoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RWVideoList videoList;

  VideoItemClickListener(RWVideoList videoListActivity)
  {
    videoList = videoListActivity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent(videoList, VideoActivity.class);
    intent.putExtra("listvalue", position);
    videoList.startActivity(intent);
  }
}
