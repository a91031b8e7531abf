/*
 * Joins several child adapters into one list, placing a header row before each child; the header
 * text comes from headerAdapter using the proficiency_list_header layout. Sections keep insertion
 * order through the LinkedHashMap. Every position lookup walks them in that order and subtracts 1
 * + the child's count per section until the position falls on a header (0) or inside a child. View
 * types are split into 0 for headers and then one consecutive range per child starting at 1.
 * Headers keep BaseAdapter's default enabled state.
 */
package com.alberix.revise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.mgh.revise.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProficiencySectionAdapter extends BaseAdapter {
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headerAdapter;

    public ProficiencySectionAdapter(Context context) {
        headerAdapter = new ArrayAdapter<String>(context, R.layout.proficiency_list_header);
    }

    /**
     * Call order sets display order. headerAdapter and sections stay parallel, so the i-th header
     * text belongs to the i-th section, which getView relies on through sectionnum; section names
     * must therefore be distinct.
     */
    public final void addSection(String section, Adapter adapter) {
        headerAdapter.add(section);
        sections.put(section, adapter);
    }

    @Override
    public final Object getItem(int position) {
        // Example: section A has 2 items and B has 3, giving positions 0 for A's header, 1–2 for
        // A's items, 3 for B's header and 4–6 for B's items. For position 4, A's size is 3, so 4
        // becomes 1; in B, 1 < 4 returns B.getItem(0). A header position returns the section name,
        // and a position past the end returns null.
        for (final Iterator<?> iterator = sections.keySet().iterator(); iterator.hasNext();) {
            Object leading = iterator.next();
            Adapter adapter = sections.get(leading);
            int size = 1 + adapter.getCount();

            // check if position inside this section
            if (position == 0) {
                return leading;
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    @Override
    public final int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        // With the example above, (1+2)+(1+3) gives 7 rows.
        for (final Iterator<?> iterator = sections.values().iterator(); iterator.hasNext();) {
            final Adapter adapter = (Adapter) iterator.next();
            total = total + 1 + adapter.getCount();
        }
        return total;
    }

    @Override
    public final int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        for (final Iterator<?> iterator = sections.values().iterator(); iterator.hasNext();) {
            final Adapter adapter = (Adapter) iterator.next();
            total = total + adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each child's types are shifted past the header type and all earlier children's ranges.
        // In the example, B's type 1 maps to 1 + 1 + 1 = 3. A position past the end returns -1,
        // Adapter's IGNORE_ITEM_VIEW_TYPE.
        int type = 1;
        for (final Iterator<?> iterator = sections.keySet().iterator(); iterator.hasNext();) {
            Object leading = iterator.next();
            Adapter adapter = sections.get(leading);
            int size = 1 + adapter.getCount();

            // check if position inside this section
            if (position == 0) {
                return 0;
            }
            if (position < size) {
                return type + adapter.getItemViewType(position - 1);
            }
            // otherwise jump into next section
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the flat list position, headers included.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // sectionnum counts the headers passed so far, so it indexes headerAdapter in step with
        // the map order.
        int sectionnum = 0;
        for (final Iterator<?> iterator = sections.keySet().iterator(); iterator.hasNext();) {
            Object leading = iterator.next();
            Adapter adapter = sections.get(leading);
            int size = 1 + adapter.getCount();

            // check if position inside this section
            if (position == 0) {
                return headerAdapter.getView(sectionnum, convertView, parent);
            }
            if (position < size) {
                // convertView is handed to the child as is; ListView recycles by view type, so it
                // should already be a view of this child's kind.
                return adapter.getView(position - 1, convertView, parent);
            }
            // otherwise jump into next section
            position -= size;
            sectionnum++;
        }
        return null;
    }
}
