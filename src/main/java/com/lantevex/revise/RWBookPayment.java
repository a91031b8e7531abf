/*
 * Lists the visible cart items with their total and runs in-app billing for them through an
 * IabHelper built from the key below. onCreate sums each item's getTimeSpent into totalAmount,
 * creates the helper, disables the pay button and hands it to BillingSetupListener, then stores
 * purchase, inventory-query and consume listeners that each receive this activity. Activity
 * results go to billingHelper first. Only a result it does not handle is shown in a toast and has
 * its purchase JSON read for a productId. onDestroy disposes and nulls the helper, so billing
 * calls such as loadPurchases need the activity to be alive.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.billing.iab.util.IabHelper;
import com.app.billing.iab.util.OnConsumeFinishedListener;
import com.app.billing.iab.util.OnIabPurchaseFinishedListener;
import com.app.billing.iab.util.QueryInventoryFinishedListener;
import com.alberix.revise.adapter.PaymentAdapter;
import com.alberix.revise.model2.ReportQuestionResult;
import com.alberix.revise.model.ReviseRecord;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RWBookPayment extends Activity {
	/**
	 * @uml.property  name="app"
	 * @uml.associationEnd  
	 */
	ReviseWiseApplication app = null;
	/**
	 * @uml.property  name="totalAmount"
	 */
	int totalAmount = 0;
	/**
	 * @uml.property  name="cartItems"
	 */
	ArrayList<ReportQuestionResult> cartItems = null;
	/**
	 * Dismissed in onDestroy when it is non-null and showing.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Opened once in onCreate on the "revisewise" preferences, the same file that is read for the
	 * "restore" flag.
	 */
	SharedPreferences.Editor preferencesEditor = null;
	/**
	 * @uml.property  name="preferences"
	 * @uml.associationEnd  
	 */
	SharedPreferences preferences = null;
	/**
	 * @uml.property  name="pendingCount"
	 */
	int pendingCount = 0;
	/**
	 * @uml.property  name="billingHelper"
	 * @uml.associationEnd  
	 */
	IabHelper billingHelper = null;
	ReviseRecord storeHelper = null;
	String skuList[] = null;
	/**
	 * @uml.property  name="queryListener"
	 * @uml.associationEnd  
	 */
	QueryInventoryFinishedListener queryListener = null;
	/**
	 * @uml.property  name="consumeListener"
	 * @uml.associationEnd  
	 */
	OnConsumeFinishedListener consumeListener = null;
	/**
	 * @uml.property  name="purchaseFinishedListener"
	 * @uml.associationEnd  
	 */
	OnIabPurchaseFinishedListener purchaseFinishedListener = null;
	/**
	 * Key string given to the IabHelper constructor in onCreate.
	 */
	private String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs7/ycC7n/iKkfXPeph+iM7bfhP8Is3YOI6v+sURT3YTgzYbKDz2GhP/nSpMuMjJObolPHl6ggVDrkL/4503xuymRF/kRKR3R0h8pvG0Nv5lwN0GaYJs1x4zS8MBiCUDPA7matcoCL8jpSVTXdJtD0lhPw17he1vx2v95AUW+bJyblX7BWDJHJs1+ypkGQ4om91Bz7462onftrpZwrUHplxcRN76q0zQ39zULzUiD2E099d5R+tQ/MnibR4aLt5Yx8ZFJK0UmO+Q+xB1cZCmBI5e5LoNBvocZX3HxIb4EQt45JxJI9X12gY5tIAiyQeCiY6+E4lbJFtB+0iJ2lbgMSQIDAQAB";

	/**
	 * Asks the helper for inventory without blocking, and the result arrives in queryListener.
	 * Both are set in onCreate; after onDestroy billingHelper is null and this call throws
	 * NullPointerException.
	 */
	public final void loadPurchases() {
		billingHelper.queryInventoryAsync(queryListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println();
		// Pass on the activity result to the helper for handling
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// A result the helper does not handle is shown as a long toast of request code, result
			// code and the intent's string form.
			Toast.makeText(this,
					requestCode + " " + resultCode + " " + data,
					Toast.LENGTH_LONG).show();
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
			
			
			
			// Missing extras fall back to 0 for the response code and to null for the two strings.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

			System.out.println("responseCode"+responseCode);
			System.out.println("purchaseData"+purchaseData);
			System.out.println("dataSignature"+dataSignature);
			
	
			// Only a RESULT_OK result is parsed. Malformed JSON, or JSON without a "productId"
			// string, lands in the catch, which shows a toast instead of failing.
			if (resultCode == Activity.RESULT_OK) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					System.out.println("sku"+sku);
				}
				catch (JSONException e) {
					Toast.makeText(this, "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			app = (ReviseWiseApplication) getApplication();
			// Must come before setContentView, because Android refuses window feature requests
			// once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.payment);
			TextView tv = (TextView) findViewById(R.id.testTitle);
			Typeface type = Typeface.createFromAsset(getAssets(),
					"DroidSans.ttf");
			tv.setTypeface(type);
			tv.setText("Payments");
			Button payButton = (Button) findViewById(R.id.paymentButton);
			payButton.setTypeface(type);
			// Starts disabled; the button is handed to BillingSetupListener below, which receives
			// the setup result.
			payButton.setEnabled(false);
			// Initiate payment library
			billingHelper = new IabHelper(this, publicKey);
			// Mode 0 is Context.MODE_PRIVATE.
			preferences = getSharedPreferences(
					"revisewise", 0);
			preferencesEditor = preferences.edit();			

			TextView totalPaymentTxt = (TextView) findViewById(R.id.totalPaymentTxt);
			totalPaymentTxt.setTypeface(type);

			ListView list = (ListView) findViewById(R.id.cartList);
			// GET CART DETAILS
			cartItems = app.getNoteManager().getVisibleCarts();

			// The adapter is given the list view and the total text view along with the items.
			PaymentAdapter mAdapter = new PaymentAdapter(this, cartItems, list,
					totalPaymentTxt);

			list.setAdapter(mAdapter);

			// Sums getTimeSpent over every cart item: items of 10 and 25 give 35, shown as "35".
			// An empty cart shows "0".
			for (int i = 0; i < cartItems.size(); i++) {
				totalAmount = totalAmount
						+ ((ReportQuestionResult) cartItems.get(i))
								.getTimeSpent();
			}
			totalPaymentTxt.setText(totalAmount + "");

			// The restore check runs only when the activity is recreated with saved state and the
			// "revisewise" preferences hold restore=true; a fresh start never runs it.
			if (savedInstanceState != null) {
				boolean isRestore = preferences.getBoolean("restore",
						false);
				if (isRestore) {
					CheckAvailabilityTask installStateTask = new CheckAvailabilityTask(
							this);
					installStateTask.execute();
				}
			}

			View.OnClickListener listener = new CheckoutClickListener(
					this);
			payButton.setOnClickListener(listener);

			billingHelper.startSetup(new BillingSetupListener(this, payButton));
			// Implementing OnIabPurchaseFinishedListener for handling the
			// response from purchase call
			purchaseFinishedListener = new PurchaseFinishedListener(this);

			// Implementing QueryInventoryFinishedListener for receiving the list
			// of products with the proce details
			
			
			queryListener = new PurchaseQueryListener(this);

			// Implementing OnIabPurchase ConsumeFinishedListener to Consume
			// purchased items
			consumeListener = new ConsumeFinishedListener(this);
		} catch (Exception ex) {
			// A failure anywhere above is only printed, which leaves the later fields unset and
			// possibly null.
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-showing dialog so it does not outlive the activity's window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		app = null;
		if (billingHelper != null) {
			// Guarded because onCreate may have failed before the helper was created. The field is
			// nulled afterwards so the disposed helper is not reused.
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores a boolean under the key "true"; onCreate only checks that the bundle is non-null
		// and never reads this key.
		outState.putBoolean("true", true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry Event
		FlurryAgent.onStartSession(this, getResources()
				.getString(R.string.flurry_key));
		FlurryAgent.logEvent("Payment Screen", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the session opened in onStart.
		FlurryAgent.onEndSession(this);
	}
}
