/*
 * JSON results: an object or array on HTTP 200, otherwise onFailure with the status or -1.
 */
package app.rateme.net;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonResponseListener {
	void onJsonObject(int statusCode, HttpHeader[] headers, JSONObject response);
	void onJsonArray(int statusCode, HttpHeader[] headers, JSONArray response);
	void onFailure(int statusCode);
}
