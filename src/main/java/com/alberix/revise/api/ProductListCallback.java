/*
 * Collects inactive products from the server reply. On HTTP 200 it stores ack and message on the
 * shared ReviseRecord. When ack is "0" it appends to the static ReviseRecord.items list the
 * productId of each "products" entry whose status is false.
 */
package com.alberix.revise.api;

import com.alberix.revise.model.ReviseRecord;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListCallback implements ResponseCallback {
	@Override
	public final void onResponse(final HttpRequest httpRequest) {
		ApiClient.lastResponseCode = httpRequest.getResponseCode();
		if (ApiClient.lastResponseCode == HttpURLConnection.HTTP_OK) {
			final String value = httpRequest.getResponse();
			try {
				ReviseRecord record = ReviseRecord.getInstance();
				JSONObject jsonFile = new JSONObject(value);
				record.setSubtitle(jsonFile.getString("ack"));
				record.setCode(jsonFile.getString("message"));
				if (record.getSubtitle().equalsIgnoreCase("0")) {
					JSONArray jsonArray = jsonFile.getJSONArray("products");
					if(jsonArray.length()!=0)
					{
						for(int i=0;i<jsonArray.length();i++)
						{
							 JSONObject jsonObject =jsonArray.getJSONObject(i);
							 if(!jsonObject.getBoolean("status"))
							 {
								 
								 // Items is only appended to here, so a second reply adds the same
								 // ids again. A malformed entry stops the loop, and the ids added
								 // before it are kept.
								 ReviseRecord.items.add(jsonObject.getString("productId"));
							 }
						
						}
				}
			}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
