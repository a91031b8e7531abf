/*
 * Builds a sectioned subject list with one section for each category key returned by the sync
 * manager. For course "nco" each section lists that key's test titles. For "nso", "imo" and "ieo"
 * each section lists a fixed set of six subject names, and for any other course the sections are
 * empty. Every key's titles are also gathered into allTopics, whatever the course. Item clicks go
 * to SubjectItemClickListener, which is given this activity.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alberix.revise.adapter.SectionAdapter;
import com.mgh.revise.R;

import java.util.ArrayList;

public class ReviseWiseSOFSubjectList extends Activity{
	
	
	private SectionAdapter subjectAdapter=null;
	private ReviseWiseApplication app=null;
	private ArrayList keys=null;
	private ArrayList allTopics = new ArrayList();
	ArrayList topics= null,fixedSubjects=null;
	Bundle extras=null;
	String courseName="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and swallowed. A null "coursename", for example,
		// fails at the first equalsIgnoreCase and leaves the list with no adapter or click
		// listener.
		try{
			
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subject_list);	
		
		app=(ReviseWiseApplication)getApplication();
		
		extras = getIntent().getExtras();
		
		courseName = extras.getString("coursename");
		
		System.out.println("courseName " +courseName);
		
	     ListView listRef = (ListView)findViewById(R.id.subjectListView);
		
		 subjectAdapter=new SectionAdapter(ReviseWiseSOFSubjectList.this);
				
		keys=app.getSyncManager().getCategories();
		
		// With no keys, no sections are added and the list shows an empty adapter.
		if(!keys.isEmpty()){
		
		 topics= new ArrayList();
		 fixedSubjects = new ArrayList();
	   for(int i=0;i<keys.size();i++){		   
		   
		   fixedSubjects = new ArrayList();
		   topics=app.getSyncManager().getTestTitlesByCategory((String)keys.get(i));
		   
		   if(courseName.equalsIgnoreCase("nco"))
			   topics=app.getSyncManager().getTestTitlesByCategory((String)keys.get(i)); 
		   else if(courseName.equalsIgnoreCase("nso")){
			   // For "nso", "imo" and "ieo" the fixed names are added to a list made fresh
			   // for each key, so each section shows the names once.
			   fixedSubjects.add("Plants") ;
			   fixedSubjects.add("Animals");
			   fixedSubjects.add("Water");
			   fixedSubjects.add("Food");
			   fixedSubjects.add("House and Occupation");
			   fixedSubjects.add("Human Body") ;    
		   }
		   else if(courseName.equalsIgnoreCase("imo")){
			   fixedSubjects.add("Number Sense");
			   fixedSubjects.add("Computation Operations");
			   fixedSubjects.add("Fractions");
			   fixedSubjects.add("Money");
			   fixedSubjects.add("Geometry");
			   fixedSubjects.add("Pictorial Representation")  ;    
		   }
		   else if(courseName.equalsIgnoreCase("ieo")){
			   fixedSubjects.add("Adverbs");
			   fixedSubjects.add("Prepositions");
			   fixedSubjects.add("Pronouns");
			   fixedSubjects.add("Simple tenses");
			   fixedSubjects.add("Irregular verbs");
			   fixedSubjects.add("Basic questions")    ;
		   }
		   
		  // allTopics grows across keys, so two keys with three titles each leave it with six
		  // entries, in key order.
		  for(int z=0;z<topics.size();z++){
			  
			  allTopics.add(topics.get(z));			  
		   }
		  
		   
		   // Only "nco" shows real titles. Every other name uses fixedSubjects, which stays empty
		   // for a course not listed above.
		   if(courseName.equalsIgnoreCase("nco"))
			   subjectAdapter.addSection((String)keys.get(i), new ArrayAdapter(this, R.layout.list_item, topics));
		   else
			   subjectAdapter.addSection((String)keys.get(i), new ArrayAdapter(this, R.layout.list_item, fixedSubjects));
		   
	   }	  
			   	
	   }
		
	     listRef.setAdapter(subjectAdapter);
	   listRef.setOnItemClickListener(new SubjectItemClickListener(this));
	}  catch(Exception e){
		       e.printStackTrace();
	    }
   }

}
