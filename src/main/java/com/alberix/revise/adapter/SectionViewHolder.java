/*
 * Caches a section row's label, kept as that row's view tag.
 */
package com.alberix.revise.adapter;

import android.widget.TextView;

final class SectionViewHolder
{

    public TextView label;

    SectionViewHolder()
    {
    }
}
