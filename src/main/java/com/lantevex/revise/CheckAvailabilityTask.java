/*
 * Checks with the server whether the books in the cart can be bought, then either starts the store
 * purchase or tells the user why not. onPreExecute marks a pending restore in preferences and
 * shows a progress dialog. doInBackground sends RWBookPayment's cartItems to ApiClient and reduces
 * the reply to one of three status strings. onPostExecute runs back on the UI thread, closes the
 * dialog and branches on that status. All state lives on the RWBookPayment passed in, which the
 * task reads and updates directly.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.util.AppUtils;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.HashMap;
import java.util.Map;

final class CheckAvailabilityTask extends AsyncTask
{
    final RWBookPayment payment;
    
	CheckAvailabilityTask(RWBookPayment payment)
	{
		super();
		this.payment = payment;
	}
    
    @Override
    protected final Object doInBackground(Object... args)
	{
		String result;
		// Sends the list that CheckoutClickListener loaded from getVisibleCarts; only a response
		// of 200 leads to reading the record, and any other value becomes "fail".
		int response = ApiClient.checkProducts(payment.cartItems, payment);

		if (response == 200)
		{
			// The shared record is kept on the activity so onPostExecute can show its code later;
			// a subtitle of "0" gives "Splash ok", and any other value, such as "1", gives "Splash
			// not ok".
			payment.storeHelper = ReviseRecord.getInstance();
			result = payment.storeHelper.getSubtitle().equalsIgnoreCase("0") ? "Splash ok" : "Splash not ok";
		}
		else
		{
			result = "fail";
		}

		return result;
	}  	
	
	@Override
	protected final void onPostExecute(Object result)
	{
		String status = (String) result;
		super.onPostExecute(status);
		
		// AsyncTask runs onPreExecute before doInBackground, so this dialog already exists by the
		// time this line runs.
		payment.progressDialog.dismiss();
		
		if (status.equalsIgnoreCase("Splash ok"))
		{
			// Only an empty ReviseRecord.items goes on to purchase; a non-empty one leads to the
			// "not available" dialog below.
			if (ReviseRecord.items.isEmpty())
			{
				// Users without the "userRegister" flag are sent to RWLogin with the cart total
				// instead of buying.
				if (payment.preferences.getBoolean("userRegister", false))
				{
					// The cart is reloaded here from getSimpleCarts, replacing the list sent to
					// the server, and the product ids below come from this new list.
					payment.cartItems = payment.app.getNoteManager().getSimpleCarts();
					
					if (!payment.cartItems.isEmpty())
					{
						// Connectivity is checked again because it may have changed while the
						// server call ran.
						if (AppUtils.isNetworkAvailable((Context) payment))
						{
							StringBuilder builder = new StringBuilder();

							for (int i=0; i < payment.cartItems.size(); i++)
							{
								// Each keyword is followed by ", ", so keywords A and B give "A,
								// B, " for the analytics event.
								builder.append(payment.cartItems.get(i).getKeywords() + ", ");
							}

							//Flurry analytics logging
							Map<String, String> parameters = new HashMap<String, String>();
							parameters.put("Books Name", builder.toString());
							FlurryAgent.onEvent("Payment gateway Api Called", parameters);

							String[] userPurchases = new String[payment.cartItems.size()];

							for (int i=0; i < payment.cartItems.size(); i++)
							{
								// Attempt ids are turned into strings for the settings lookup; an
								// id of 42 becomes "42".
								userPurchases[i] = payment.cartItems.get(i).getAttemptId() + "";
							}

							// skuList is indexed in step with pendingCount, which
							// PurchaseFinishedListener increments as it works through the list.
							payment.skuList = payment.app.getSettingsManager().getAppStoreProductIds(userPurchases);

							// Only the product id at pendingCount is handed to billingHelper.a
							// here, together with purchaseFinishedListener;
							// PurchaseFinishedListener starts the later entries.
							payment.billingHelper.a(payment, payment.skuList[payment.pendingCount], payment.purchaseFinishedListener, "");
						}
						else
						{
							Toast.makeText(payment, payment.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(payment, "Cart is empty", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Intent intent = new Intent(payment, RWLogin.class);
					intent.putExtra("total", payment.totalAmount);
					payment.startActivity(intent);
				}
			}
			else
			{
					// Entries of ReviseRecord.items are copied to an array for getCartTitles, and
					// the dialog appears only when that lookup returns at least one title.
					String[] array = ReviseRecord.items.toArray( new String[ReviseRecord.items.size()]);					
					
					if (payment.app.getNoteManager().getCartTitles(array).length != 0)
					{
						Dialog dialog = new Dialog(payment);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom_dialog);
						// With cancel disabled the back key does not close the dialog; only the
						// two buttons below do.
						dialog.setCancelable(false);
						
						Window window = dialog.getWindow();	
						
						window.setGravity(Gravity.CENTER);
						// -1 and -2 are the layout constants for matching the parent's width and
						// wrapping the content's height.
						window.setLayout(-1, -2);

						Button ok_btn    = (Button) dialog.findViewById(R.id.okButton);
						Button cancel_btn= (Button) dialog.findViewById(R.id.cancle);
						TextView title = (TextView)  dialog.findViewById(R.id.congratz);
						TextView detail = (TextView)  dialog.findViewById(R.id.details);

						// The details view is hidden, so only the fixed heading shows.
						detail.setVisibility(View.GONE);
						title.setText("Following books are not available");
						ok_btn.setText("OK");
						dialog.show();				

						// The listeners are attached after show(); both only dismiss the dialog,
						// so no purchase starts from this path.
						ok_btn.setOnClickListener(new OkClickListener(this, dialog));
						cancel_btn.setOnClickListener(new CancelClickListener(this, dialog));
					}
			}
		}
		else if (status.equalsIgnoreCase("Splash not ok"))
		{
            // storeHelper was set in doInBackground on the same 200 response that produced this
            // status, so it is not null here.
            Toast.makeText(payment, payment.storeHelper.getCode(), Toast.LENGTH_SHORT).show();
		}
		else if(status.equalsIgnoreCase("fail"))
		{
			System.out.println("fail");
			Toast.makeText(payment, payment.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		
		// Sets "restore" to true and commits it at once, before the server call; PurchaseTask
		// removes a key with the same name when its submission succeeds.
		payment.preferencesEditor.putBoolean("restore", true);
        payment.preferencesEditor.commit();
        
		payment.progressDialog = new ProgressDialog(payment);
		payment.progressDialog.setMessage("Checking availability of the book(s) on book store..");
		payment.progressDialog.show();
	}
}
