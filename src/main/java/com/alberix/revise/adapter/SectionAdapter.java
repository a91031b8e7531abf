/*
 * Joins several child adapters into one list, placing a header row from headerAdapter (list_header
 * layout) before each child. Sections keep insertion order in a LinkedHashMap. Every lookup walks
 * them in that order and subtracts 1 + the child's count per section until the position lands on a
 * header or inside a child. Headers use view type 0 and are disabled through isEnabled. Each child
 * gets its own consecutive range of view types after that.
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

public final class SectionAdapter extends BaseAdapter {
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headerAdapter;

    public SectionAdapter(Context context) {
        headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header);
    }

    /**
     * Display order follows call order. headerAdapter and sections must grow in parallel so that
     * header index i names section i, so section names need to be distinct.
     */
    public final void addSection(String section, Adapter adapter) {
        headerAdapter.add(section);
        sections.put(section, adapter);
    }

    @Override
    public final Object getItem(int position) {
        // Example: with A holding 2 items and B holding 3, positions run A-header 0, A items 1–2,
        // B-header 3, B items 4–6. For position 5, A's size 3 reduces it to 2, and in B, 2 < 4
        // returns B.getItem(1). Headers return the section name, and positions past the end return
        // null.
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
        // For the example this is (1+2)+(1+3) = 7 rows.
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
        // ListView reads this once when the adapter is set, so every section should be added
        // before attaching. With child type counts of 1 and 2 it returns 4.
        for (final Iterator<?> iterator = sections.values().iterator(); iterator.hasNext();) {
            final Adapter adapter = (Adapter) iterator.next();
            total = total + adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Headers report type 0, so they cannot be selected or clicked; positions past the end
        // (-1) remain enabled.
        return getItemViewType(position) != 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // type starts at 1 because 0 is reserved for headers. After each skipped section it
        // advances by that child's type count, so B's local type 0 in the example maps to 1 + 1 +
        // 0 = 2.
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
        // The id is the flat position, counting header rows.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // sectionnum tracks how many headers were skipped, so headerAdapter.getView receives the
        // matching header index.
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
                // The child gets the position relative to its own section, e.g. flat position 4
                // becomes B's 0.
                return adapter.getView(position - 1, convertView, parent);
            }
            // otherwise jump into next section
            position -= size;
            sectionnum++;
        }
        return null;
    }
}
