/*
 * Shows a sectioned list of fixed course and topic titles. onCreate fills a SectionAdapter with
 * six headed sections, each backed by an ArrayAdapter of literal strings. It puts the adapter in a
 * ListView created in code, which becomes the whole content view, and routes item clicks to a
 * VideoItemClickListener that gets this activity.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alberix.revise.adapter.SectionAdapter;
import com.mgh.revise.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RWVideoList extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        List<Map<String,String>> list = new LinkedList<Map<String,String>>();
        list.add(createItemMap("Remember passwords","Save usernames and passwords for Web sites"));
        list.add(createItemMap("Clear passwords", "Save usernames and passwords for Web sites"));
       
        list.add(createItemMap("Show security warnings","Show warning if there is a problem with a site's security"));
           

        SectionAdapter adapter = new SectionAdapter(this);
        // An ArrayAdapter given only a layout id needs R.layout.list_item to be a single TextView,
        // which it fills with each string.
        ListAdapter sectionAdapterCBSC = new ArrayAdapter<String>(this,R.layout.list_item,new String[]{"Five Major Chemical Reaction","Dissociation of salt","Exothermic Reaction Potassium Permanganate","Newton\u2019s Second law of Motion","Newton\u2019s third law of Motion","Introduction to Tension"});
        // Sections are added in this order, from CBSE/ICSE to Study Abroad; the first two use the
        // same six topic titles.
        adapter.addSection("CBSE/ICSE", sectionAdapterCBSC);
        
        ListAdapter sectionAdapterClass11=new ArrayAdapter<String>(this,R.layout.list_item,new String[]{"Five Major Chemical Reaction","Dissociation of salt","Exothermic Reaction Potassium Permanganate","Newton\u2019s Second law of Motion","Newton\u2019s third law of Motion","Introduction to Tension"});
        adapter.addSection("Class XI/XII", sectionAdapterClass11);
        
        ListAdapter sectionSchool=new ArrayAdapter<String>(this,R.layout.list_item,new String[]{"NTSE/Olympiad","Polytechnic Diploma"});
        adapter.addSection("School Programs", sectionSchool);
        
        ListAdapter sectionManagement=new ArrayAdapter<String>(this,R.layout.list_item,new String[]{"MBA Entrance","BBA Entrance","Hotel Management"});
        adapter.addSection("Management", sectionManagement);
        
        ListAdapter sectionScienceTech=new ArrayAdapter<String>(this,R.layout.list_item,new String[]{"Engineering Entrance","Medical Entrance","GATE","IES","MCA Entrance","BCA Entrance","B Sc"});
        adapter.addSection("Science and Technology", sectionScienceTech);
        
        ListAdapter sectionStudyAbroad=new ArrayAdapter<String>(this,R.layout.list_item,new String[]{"GRE","SAT","GMAT","IELTS","TOEFL"});
        adapter.addSection("Study Abroad", sectionStudyAbroad);
        
        
        
        
        // No layout resource is used, and the ListView itself becomes the content;
        // requestWindowFeature above has to come before this setContentView.
        ListView lv = new ListView(this);
        lv.setAdapter(adapter);
        setContentView(lv);
        lv.setOnItemClickListener(new VideoItemClickListener(this));

    }
    /**
     * Returns a new two-entry map with the keys "title" and "caption"; a null argument is stored
     * as a null value, which HashMap allows.
     */
    private static Map<String,String> createItemMap(String title, String caption)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("title", title);
        map.put("caption", caption);
        return map;
    }

}
