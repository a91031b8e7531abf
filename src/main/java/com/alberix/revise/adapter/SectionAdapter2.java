/*
 * Shows each string of a section array as one button-styled row in the DroidSans typeface loaded
 * from assets. The row count is the array length, and getView inflates or recycles a row, keeping
 * its label in a SectionViewHolder stored as the view tag.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mgh.revise.R;

public final class SectionAdapter2 extends BaseAdapter
{

    private Activity activity = null;
    private LayoutInflater inflater = null;
    private String sections[] = null;
    Typeface typeface = null;
    /**
     * Scratch slot reassigned on every getView call; it keeps no state between rows.
     */
    private SectionViewHolder viewHolder = null;

    public SectionAdapter2(Activity activity1, String as[])
    {
        activity = null;
        inflater = null;
        sections = null;
        activity = activity1;
        sections = as;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        this.typeface= Typeface.createFromAsset(activity.getAssets(), "DroidSans.ttf");
    }

    public final int getCount()
    {
        return sections.length;
    }

    public final Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position)
    {
        return (long)position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.section_button, null);
            viewHolder = new SectionViewHolder();
            viewHolder.label = (TextView)convertView.findViewById(R.id.sectionButton);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (SectionViewHolder)convertView.getTag();
        }
        viewHolder.label.setTypeface(this.typeface);
        // Appending through StringBuilder turns a null element into the text "null" instead of
        // failing.
        viewHolder.label.setText((new StringBuilder()).append(sections[position]).toString());
        return convertView;
    }
    

}
