/*
 * Item-click listener bound to a course list screen; its handler takes no action, so taps on list
 * rows only get the framework's default behavior.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;

final class CourseItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    CourseItemClickListener(RWCourseList rwcourselist) {
        super();
        courseList = rwcourselist;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l) {

    }

    final RWCourseList courseList;
}
