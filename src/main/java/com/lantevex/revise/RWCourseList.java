/*
 * Shows a fixed catalogue of course and exam names as one scrolling list, grouped under section
 * headers by SectionAdapter, with item clicks sent to CourseItemClickListener. Every title is a
 * literal in onCreate, so changing the catalogue means editing the addSection calls. The list view
 * is created in code and becomes the whole content view, with no layout resource.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alberix.revise.adapter.SectionAdapter;
import com.mgh.revise.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RWCourseList extends Activity {
	/**
	 * Returns a new mutable map with exactly two keys, "title" and "caption", holding the given
	 * strings.
	 */
	private static Map<String, String> createItem(String title, String caption) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("title", title);
		item.put("caption", caption);
		return item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Collects three title and caption maps in insertion order.
		List<Map<String, String>> info = new LinkedList<Map<String, String>>();
		info.add(createItem("Remember passwords",
				"Save usernames and passwords for Web sites"));
		info.add(createItem("Clear passwords",
				"Save usernames and passwords for Web sites"));
		info.add(createItem(
				"Show security warnings",
				"Show warning if there is a problem with a site's security"));

		// Each addSection call pairs a header string with an ArrayAdapter that renders its titles
		// through R.layout.list_item.
		SectionAdapter sectionedAdapter = new SectionAdapter(this);
		sectionedAdapter
				.addSection(
						"CBSE/ICSE",
						new ArrayAdapter<String>(this, R.layout.list_item,
								new String[] {
										"Five Major Chemical Reaction",
										"Dissociation of salt",
										"Exothermic Reaction Potassium Permanganate",
										"Newton\u2019s Second law of Motion",
										"Newton\u2019s third law of Motion",
										"Introduction to Tension" }));
		// Holds the same six titles as the "CBSE/ICSE" section, in the same order.
		sectionedAdapter
				.addSection(
						"Class XI/XII",
						new ArrayAdapter<String>(this, R.layout.list_item,
								new String[] {
										"Five Major Chemical Reaction",
										"Dissociation of salt",
										"Exothermic Reaction Potassium Permanganate",
										"Newton\u2019s Second law of Motion",
										"Newton\u2019s third law of Motion",
										"Introduction to Tension" }));

		sectionedAdapter.addSection("School Programs", new ArrayAdapter<String>(
				this, R.layout.list_item, new String[] { "NTSE/Olympiad",
						"Polytechnic Diploma" }));
		
		sectionedAdapter.addSection("Management", new ArrayAdapter<String>(this,
      	      R.layout.list_item, new String[] { "MBA Entrance",
                                                 "BBA Entrance",
                                                 "Hotel Management" }));
		
		sectionedAdapter.addSection("Science and Technology", new ArrayAdapter<String>(this,
      	      R.layout.list_item, new String[] { "Engineering Entrance",
                                                 "Medical Entrance",
                                                 "GATE",
                                                 "IES",
                                                 "MCA Entrance",
                                                 "BCA Entrance",
                                                 "B Sc" }));
		
		sectionedAdapter.addSection("Study Abroad", new ArrayAdapter<String>(this,
      	      R.layout.list_item, new String[] { "GRE",
                                                 "SAT",
                                                 "GMAT",
                                                 "IELTS",
                                                 "TOEFL" }));
		
		// The '|' characters inside some titles are literal display text, not separators.
		sectionedAdapter.addSection("Govt. and Private Jobs", new ArrayAdapter<String>(this,
      	      R.layout.list_item, new String[] { "Banking| Insurance",
		  									  "Placement Papers",										
                                                 "Govt./PSU",
                                                 "Civil Services: CSAT",
                                                 "SSC",
                                                 "UGC",
                                                 "B.Ed/M.Ed/TET",
                                                 "NDA| CDS | AFCAT",
                                                 "Railways" }));
		
		sectionedAdapter.addSection("Arts, Commerce and Law", new ArrayAdapter<String>(this,
      	      R.layout.list_item, new String[] {  "Law Entrance",
		  											 "Fashion Designing",
                                                     "CA- CPT",
                                                     "Commerce",
                                                     "Gandhian Studies" }));
		
		sectionedAdapter.addSection("Language and Skills", new ArrayAdapter<String>(this,
      	      R.layout.list_item, new String[] {  "General Knowledge",
		  											 "English",
                                                     "Aptitude",
                                                     "IQ",
                                                     "French" }));

		// Built in code and passed to setContentView directly, so no layout file describes this
		// screen.
		ListView listView = new ListView(this);
		listView.setAdapter(sectionedAdapter);

		setContentView(listView);

		// The listener is built with this activity as its only argument.
		listView.setOnItemClickListener(new CourseItemClickListener(this));
		
	}

}
