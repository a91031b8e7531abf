/*
 * Shows a video details screen that plays a bundled HTML page in a WebView and lists five fixed
 * category entries under it. onCreate binds the layout views, shows a placeholder thumbnail, loads
 * the asset page through loadPage, and builds five icon and title columns whose icons get click
 * listeners. Screen orientation decides whether the surrounding detail sections are hidden, both
 * at creation and on each configuration change. A full wake lock created in onCreate is acquired
 * in onResume and released in onPause and onDestroy, next to reflective calls to WebView's own
 * onPause and onResume, so the page's playback follows the activity lifecycle.
 */
package com.lantevex.revise;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.mgh.revise.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

public class VideoActivity extends Activity {
	Bitmap thumbnailBitmap = null;
	Bundle extras = null;
	int categoryIndex = 0;
	int selectedIndex = 0;
	String descriptionText = "";
	String summaryText = "";
	String videoUrl = "";
	String sourceText = "";
	String subtitleText = "";
	String categoryText = "";
	
	
	VideoView videoView;
	ImageView thumbnailView = null;
	BitmapDrawable thumbnailDrawable = null;
	
	LinearLayout bottomLayout;
	LinearLayout[] categoryLayouts;
	ImageView[] categoryIcons = null;
	ImageView[] thumbnailViews = null;
	
	String[] categoryNames = null;
	String[] categoryAuthors = null;
	
	//for showing category related videos
	LinearLayout textLayout;	
	TextView[] categoryTitleViews = null;
	TextView[] categoryAuthorViews = null;
	
	ArrayList itemList = null;	
	RelativeLayout titleLayout = null;		
	RelativeLayout descriptionLayout = null;
	RelativeLayout mainLayout = null;
	LinearLayout favShareLayout = null;
	LinearLayout categoryLayout = null;
	ScrollView scrollView =null;
	
	RelativeLayout webViewLayout = null;
	WebView webView;
	ProgressBar progressBar = null;	
	LinearLayout demoLayout = null;
	String headingText = "";
	
	// icon resource ids for the category icons: the app icon for each of the five
	ArrayList iconIds = new ArrayList(Collections.nCopies(5, R.drawable.appicon));
	
	/**
	 * Created in onCreate before the first onResume, which needs it to exist before it can call
	 * acquire.
	 */
	private PowerManager.WakeLock wakeLock; 
	
	TextView titleView = null;
	TextView authorView = null;
	TextView summaryView = null;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videodetails);
		PowerManager wakeMgr =  (PowerManager) getSystemService(POWER_SERVICE);
		// A full wake lock keeps both the screen and the CPU on while it is held.
		wakeLock = wakeMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");
		extras = getIntent().getExtras();		
		// getExtras returns null when the launching intent carries no extras, so this call then
		// throws a NullPointerException and onCreate stops here.
		extras.getInt("listvalue");
		
		webView = (WebView) findViewById(R.id.webview);
		webViewLayout = (RelativeLayout) findViewById(R.id.webviewreletive);
		progressBar = (ProgressBar) findViewById(R.id.progressvideo);			
		titleLayout = (RelativeLayout) findViewById(R.id.videodetailstitle);		
		descriptionLayout = (RelativeLayout) findViewById(R.id.videodesc);
		mainLayout = (RelativeLayout) findViewById(R.id.mainrele);
		favShareLayout = (LinearLayout) findViewById(R.id.favshare);
		categoryLayout = (LinearLayout) findViewById(R.id.categorylin);
		demoLayout = (LinearLayout) findViewById(R.id.demo);
				
		// The cast requires the app icon to be a bitmap drawable; any other drawable type would
		// throw a ClassCastException.
		thumbnailBitmap =  ((BitmapDrawable) (getResources().getDrawable(R.drawable.appicon))).getBitmap();		
		thumbnailView = (ImageView) findViewById(R.id.imageviewVideo);		
		thumbnailView.setVisibility(View.VISIBLE);
		thumbnailView.setImageBitmap(thumbnailBitmap);
		videoUrl = "http://www.videopind.com/videopind/user.html?action=yt&vid=Hp3Bn7wztHQ";

		
		
		try {
			// Decoding turns percent escapes and plus signs into plain characters; if UTF-8 were
			// reported unsupported, the stack trace is printed and the string is kept unchanged.
			videoUrl = URLDecoder.decode(videoUrl, "UTF-8");
		} catch (UnsupportedEncodingException ee) {
			ee.printStackTrace();	
		}
		
		videoView = (VideoView)findViewById(R.id.videoview);
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		 {  
			// loadPage shows the web view and hides the video view and the thumbnail just made
			// visible, so the page replaces both.
			loadPage("file:///android_asset/youtube1.html");
		 } 
		else 
		{
			loadPage("file:///android_asset/youtube1.html");
		}
		
		thumbnailView.setOnClickListener(new	VideoNoOpClickListener());
			
		bottomLayout = (LinearLayout) findViewById(R.id.bottomlin);
		textLayout = (LinearLayout) findViewById(R.id.textlin);

		//For title and author
		titleView = (TextView) findViewById(R.id.title);
		authorView = (TextView) findViewById(R.id.author);
		summaryView = (TextView) findViewById(R.id.summary);
	
		try
		{			
					// All four arrays are sized 5 to match the loop bound and the five entries of
					// iconIds and of the title array.
					categoryTitleViews = new TextView[5];
					categoryAuthorViews = new TextView[5];
					categoryLayouts = new LinearLayout[5];
					categoryIcons = new ImageView[5];
					
					for(categoryIndex = 0; categoryIndex < 5; categoryIndex++)
					{
						categoryLayouts[categoryIndex] = new LinearLayout(this);
						categoryLayouts[categoryIndex].setBackgroundColor(Color.BLACK);
						// The width of 154 is in pixels, so each column has the same pixel width
						// on every screen density.
						categoryLayouts[categoryIndex].setLayoutParams(new ViewGroup.LayoutParams(154,ViewGroup.LayoutParams.WRAP_CONTENT));
						categoryLayouts[categoryIndex].setOrientation(LinearLayout.VERTICAL);
						categoryLayouts[categoryIndex].setPadding(3, 5, 2, 5);								
						
						findViewById(R.id.categorynamevideodetails);
						// Each index gets its own icon, title and column; the icon goes into
						// bottomLayout and the column into textLayout, so both rows keep the same
						// order, index 0 first.
						categoryIcons[categoryIndex] = new ImageView(this);
												
					// Video category icons
						categoryIcons[categoryIndex].setImageResource((Integer) iconIds.get(categoryIndex));
						categoryIcons[categoryIndex].setPadding(2, 4, 2, 4);
					
					// Video Title Text
					categoryTitleViews[categoryIndex] = new TextView(this);
					categoryTitleViews[categoryIndex].setSingleLine(true);
					categoryTitleViews[categoryIndex].setPadding(4, 4, 4, 4);
					categoryTitleViews[categoryIndex].setBackgroundColor(Color.BLACK);
					categoryTitleViews[categoryIndex].setTextSize(11);
					String[] array= new String[5];
			        array[0]="Chemical";
			        array[1]="Dissociation";
			        array[2]="Exothermic";
			        array[3]="Newton\u2019s";
			        array[4]="Tension";
					categoryTitleViews[categoryIndex].setText(array[categoryIndex]);
					categoryTitleViews[categoryIndex].setEllipsize(TextUtils.TruncateAt.END);
					
					categoryAuthorViews[categoryIndex] = new TextView(this);
					categoryAuthorViews[categoryIndex].setSingleLine(true);
					categoryAuthorViews[categoryIndex].setPadding(4, 4, 4, 4);
					categoryAuthorViews[categoryIndex].setTextSize(11);
					categoryAuthorViews[categoryIndex].setBackgroundColor(Color.BLACK);
					categoryAuthorViews[categoryIndex].setText("Author" ); 
					categoryAuthorViews[categoryIndex].setEllipsize(TextUtils.TruncateAt.END);
					
					categoryLayouts[categoryIndex].addView(categoryTitleViews[categoryIndex]);					
					textLayout.addView(categoryLayouts[categoryIndex]);
					bottomLayout.addView(categoryIcons[categoryIndex]);
					bottomLayout.invalidate();
					// Every icon gets a listener built from the package-level
					// VideoItemClickListener2 class with this activity passed in.
					categoryIcons[categoryIndex].setOnClickListener(new com.lantevex.revise.VideoItemClickListener2(this));
				}			
			
		}						
		catch(Exception e)
		{
			// Any exception ends the loop, so the views added for earlier indexes stay on screen
			// and the later ones are never built.
			System.out.println("Exception inside showCategoryVideos:"+e);
		}

		// In landscape the five detail sections are hidden at creation, leaving the web area as
		// the main content.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{	titleLayout.setVisibility(View.GONE);
			descriptionLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.GONE);
			favShareLayout.setVisibility(View.GONE);
			categoryLayout.setVisibility(View.GONE);
		}		
	}

	/**
	 * Reloads the bundled page in the web view and keeps the video view hidden when the thumbnail
	 * is tapped.
	 */
	class VideoNoOpClickListener implements OnClickListener
	{
		@Override
		public void onClick(View view) 
		{
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			 {  
				webView.loadUrl("file:///android_asset/youtube1.html");
			 } 
			else 
			{
				webView.loadUrl("file:///android_asset/youtube1.html");
			}		
		videoView.setVisibility(View.GONE); 	
		}
	}
	
	/**
	 * Finds the clicked icon by reference among the five icons and stores its index, then runs
	 * onCreate again with a null bundle, which resets the content view and rebuilds every view and
	 * field; a view not in the array leaves selectedIndex unchanged.
	 */
	class VideoItemClickListener2 implements OnClickListener
	{
		@Override
		public void onClick(View view) 
		{
			for(int index = 0; index < 5; index++)
			{			
				if(categoryIcons[index] == view)
				{
					selectedIndex  = index;
					break;
				}
			}		
			onCreate(null);
		}
	}
		
	/**
	 * Needs webViewLayout, videoView and thumbnailView to be bound first, which is why onCreate
	 * calls it only after those findViewById calls.
	 */
	public final void loadPage(String address)
	{
		webViewLayout.setVisibility(View.VISIBLE);		
		videoView.setVisibility(View.GONE);
		thumbnailView.setVisibility(android.view.View.GONE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);			
		webView.setWebChromeClient(new WebChromeClient());		
		// JavaScript and plugins are enabled so the page's scripted player can run; LOAD_NO_CACHE
		// makes each load fetch fresh content.
		webView.getSettings().setJavaScriptEnabled(true);		
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setPluginsEnabled(true );
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);		
		
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		 {  
			webView.loadUrl(address);
		 } 
		else 
		{
			webView.loadUrl(address);
		}	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// Reads the orientation from the current resources rather than newConfig, then shows or
		// hides all five sections together so they always switch as a group.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			titleLayout.setVisibility(View.GONE);
			descriptionLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.GONE);
			favShareLayout.setVisibility(View.GONE);
			categoryLayout.setVisibility(View.GONE);
		}
		else 
		{	
			titleLayout.setVisibility(View.VISIBLE);		
			descriptionLayout.setVisibility(View.VISIBLE);	
			mainLayout.setVisibility(View.VISIBLE);	
			favShareLayout.setVisibility(View.VISIBLE);
			categoryLayout.setVisibility(View.VISIBLE);
		}
		super.onConfigurationChanged(newConfig);
	}
	
    @Override    
    protected void onDestroy() {
    	// The isHeld check stops release from running on a lock that onPause has already released.
    	if(wakeLock.isHeld()) {
    		wakeLock.release();
    	}
    	super.onDestroy();
    }
  
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	// Returning true consumes the search key, so the default search handling never starts on
    	// this screen.
    	if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
    	return super.onKeyDown(keyCode, event);
    }
    
   
    @Override
    public void onLowMemory() {
    	super.onLowMemory();
    	System.out.println("on low memory VideoActivity");
    	Toast.makeText(getApplicationContext(), "on low memory", Toast.LENGTH_LONG).show();

    }
  
    public  void onPause()
    {
    	super.onPause();
    	System.out.println("onpause");
    	try {
			// Releases the lock that onResume acquired; the cache is cleared so the next load
			// starts without stored content.
			wakeLock.release();
			if (webView != null)
			{
				webView.clearCache(true);
			}
			
			// WebView's onPause is looked up and invoked by reflection with no arguments, which
			// pauses the page's media and scripts; each of the four reflection failures is shown
			// as a long toast with its message.
			Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(webView, (Object[]) null);
		} catch (ClassNotFoundException e) 
		{
			Toast.makeText(getApplicationContext(), "Exception"+e.getMessage(), Toast.LENGTH_LONG).show();
		} catch (NoSuchMethodException e) 
		{
			Toast.makeText(getApplicationContext(), "Exception"+e.getMessage(), Toast.LENGTH_LONG).show();

		} catch (InvocationTargetException e) 
		{
			Toast.makeText(getApplicationContext(), "Exception"+e.getMessage(), Toast.LENGTH_LONG).show();

		} catch (IllegalAccessException e) 
		{
			Toast.makeText(getApplicationContext(), "Exception"+e.getMessage(), Toast.LENGTH_LONG).show();

		}
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
@Override
    protected void onResume()
    {	
    	System.out.println("OnResume ");
    	try {
    				// The lock acquired here is paired with the release in onPause, so the screen
    				// stays on only while this activity is in the foreground.
    				wakeLock.acquire();
    				if (webView != null)
    				{
    					webView.clearCache(true);
    				}
    				// Invokes WebView's onResume by reflection to restart what onPause stopped;
    				// failures only print a stack trace.
    				Class.forName("android.webkit.WebView").getMethod("onResume").invoke(webView);
    				
    			} 
    			catch (IllegalArgumentException e)
    			{
    				e.printStackTrace();
    			} catch (SecurityException e) {
    				e.printStackTrace();
    			} catch (IllegalAccessException e) {
    				e.printStackTrace();
    			} catch (InvocationTargetException e) {
    				e.printStackTrace();
    			} catch (NoSuchMethodException e) {
    				e.printStackTrace();
    			} catch (ClassNotFoundException e) {
    				e.printStackTrace();
    			}	
    			// super.onResume sits after the try block, so it runs even when one of the caught
    			// exceptions was thrown.
    			super.onResume();
    	}
    
}
