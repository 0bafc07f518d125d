/*
 * Starts Google Play in-app purchases and restores of owned items through the billing service,
 * each on its own AsyncTask. A purchase stores a random payload per sku in the "flores"
 * preferences and then opens the buy screen. A restore rewrites the purchase flags in the
 * "compras" preferences, which BookManager also fills with defaults. Neither task hands a result
 * back to the caller.
 */
package com.teltarix.babyCrossword;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import app.rateme.RandomStringGenerator;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Map;

/**
 * Encapsulates the communication with the Google Play for purchases or
 * restores. This implemtation is a thin layer and does not have in-memory
 * states.
 */
public class BillingHelper {

	private final Context context;
	private final IInAppBillingService billingService;
    
	public BillingHelper(Context context, IInAppBillingService billingService) {
		this.billingService = billingService;
		this.context = context;
	}
	/**
	 * RestoreTask reads none of its parameters, so the empty string only fills the varargs.
	 */
	public void restorePurchases() {
		new RestoreTask().execute("");
	}
	public void purchase(String sku) {
		new PurchaseTask().execute(sku);
	}

	private class PurchaseTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... params) {
			String sku = params[0];
			if (billingService == null)
				// the app is not bound to the service
				return "";

			try {
				// The 36-character random payload tags this purchase request; it is stored under
				// the sku only after the service accepts the request.
				RandomStringGenerator rs = new RandomStringGenerator(36);
				String devPayload = rs.nextString();

				// Uses API version 3 and item type "inapp". Any response code other than 0 ends
				// the task without storing the payload or opening the buy screen.
				Bundle buyIntentBundle = billingService.getBuyIntent(3, context.getPackageName() , sku, "inapp", devPayload);
				int response = buyIntentBundle.getInt("RESPONSE_CODE");
				if (response == 0) {
					SharedPreferences sp = context.getSharedPreferences("flores", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();
					ed.putString(sku, devPayload);
					ed.apply();
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					// The context must be an Activity for the cast below; that Activity receives
					// the purchase result under request code 1001.
					if (pendingIntent != null)
						((Activity)context).startIntentSenderForResult(pendingIntent.getIntentSender(),
							1001, new Intent(), 0, 0, 0);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}

			return null;  // just return null, no one cares about the result.
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(String result) {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	private class RestoreTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... params) {
			try {
				String continuationToken = null;
				// A null continuation token asks for the first page of owned items.
				Bundle response = billingService.getPurchases(3, context.getPackageName(), "inapp", continuationToken);

				int code = response.getInt("RESPONSE_CODE");
				if (code == 0) {
					// reset all purchases before marking the owned ones
					SharedPreferences sp = context.getSharedPreferences("compras", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();
					for (Map.Entry<String, ?> e: sp.getAll().entrySet())
						ed.putBoolean(e.getKey(), false);
					ArrayList<String> ownedSkus =
							response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String> purchaseDataList =
							response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					ArrayList<String> signatureList =
							response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

					// The three lists are parallel: the loop walks purchaseDataList and reads the
					// same index from the other two.
					if (purchaseDataList!=null & signatureList!=null & ownedSkus!=null) {
						for (int i = 0; i < purchaseDataList.size(); ++i) {
							String purchaseData = purchaseDataList.get(i);
							String signature = signatureList.get(i);
							String sku = ownedSkus.get(i);
							// Owning any item also sets the no-ads flag; when nothing is owned, an
							// existing no-ads entry keeps the false value from the reset above.
							ed.putBoolean("graphiccrossword.noads", true);
							ed.putBoolean(sku, true);
						}
					}
					// A single apply writes the reset and the owned flags as one edit.
					ed.apply();

				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return null;  // just return null, no one cares about the result.
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(String result) {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
