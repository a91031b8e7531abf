/*
 * Opens a confirmation dialog when the user asks to end a test. It reuses the shared custom_dialog
 * layout, hides its details text, shows the cancel button and relabels the buttons Yes and No. Yes
 * goes to EndTestConfirmClickListener, which starts the submission, and No goes to
 * EndTestCancelClickListener, which only closes the dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mgh.revise.R;

final class EndTestClickListener implements OnClickListener 
{

	final ReviseWiseBeforeSummary summary;

	EndTestClickListener(ReviseWiseBeforeSummary aReviseWiseBeforeSummary)
	{
		this.summary = aReviseWiseBeforeSummary;
	}
	
	public final void onClick(View view)
	{
	  
            	final Dialog LdailogBox =new Dialog(summary);
    			LdailogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
    			LdailogBox.setContentView(R.layout.custom_dialog);
    			// Not cancelable, so Back or an outside tap cannot close it; one of the two
    			// buttons must be pressed.
    			LdailogBox.setCancelable(false);
    			Window window = LdailogBox.getWindow();
    			window.setGravity(Gravity.CENTER);
    			window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    			Button btnOk=(Button)LdailogBox.findViewById(R.id.okButton);	
    			 Button btnCancel=(Button)LdailogBox.findViewById(R.id.cancle);	
    			TextView heading=(TextView)LdailogBox.findViewById(R.id.congratz);	
    			TextView txt=(TextView)LdailogBox.findViewById(R.id.details);	
    			txt.setVisibility(View.GONE);
    			btnCancel.setVisibility(View.VISIBLE);
    			heading.setText("Do you want to end the test?");
    			btnOk.setText("Yes");
    			btnCancel.setText("No");
    			LdailogBox.show();
    			btnOk.setOnClickListener(new EndTestConfirmClickListener(EndTestClickListener.this));
    			btnCancel.setOnClickListener(new EndTestCancelClickListener(EndTestClickListener.this,LdailogBox));
       }
}
