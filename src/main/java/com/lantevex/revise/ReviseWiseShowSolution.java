/*
 * Shows a solution whose source is passed in the "pdfname" extra. A value ending in "html" or
 * "htm" is loaded from the file system as a file URL. A value containing "<" is treated as inline
 * HTML markup. In both of those cases a new WebView replaces the contents of the container, while
 * a value ending in ".pdf" only creates a Handler and adds no view.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mgh.revise.R;

public class ReviseWiseShowSolution extends Activity {
	
    private LinearLayout container = null;
    private WebView webView = null;
    private int mode;
    private float zoomScale;
    private String pdfName=null;
    private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
		
			pdfName=getIntent().getExtras().getString("pdfname");
			mode=1;
			zoomScale=1.5f;
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.showpdfalert);
			
			
			container = (LinearLayout) findViewById(R.id.linear);
			
			// The suffix tests come first, so a name ending in "htm" is loaded as a file even if
			// it contains "<". A value matching none of the tests leaves the layout as it was
			// inflated.
			if(pdfName.endsWith(".pdf")){
				handler = new Handler();

			}else if( pdfName.endsWith("html") || pdfName.endsWith("htm") ) {

		 	 		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
		 	 				ViewGroup.LayoutParams.WRAP_CONTENT);
		 	 		params.setMargins(10, 0, 10, 0);

		 	 		webView = new WebView(this);
		 	 		webView.setLayoutParams(params);

		 	 		webView.loadUrl("file:///" + pdfName);
		 	 		container.removeAllViews();
		 	 		container.addView(webView);

		 	 	}else if(pdfName.contains("<")){
		 	 		// the value is inline HTML markup rather than a file name
		 	 		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
		 	 				ViewGroup.LayoutParams.WRAP_CONTENT);
		 	 		params.setMargins(10, 0, 10, 0);

		 	 		webView = new WebView(this);
		 	 		webView.setVerticalScrollBarEnabled(true);
		 	 		webView.setHorizontalScrollBarEnabled(true);
		 	 		webView.setLayoutParams(params);

		 	 		webView.getSettings().setUseWideViewPort(true);

		 	 		// Only the markup is trimmed; the suffix and "<" tests above use the untrimmed
		 	 		// value.
		 	 		webView.loadDataWithBaseURL(null, pdfName.trim(), "text/html", "utf-8", null);


		 	 		container.removeAllViews();
		 	 		container.addView(webView);
		 	 	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
