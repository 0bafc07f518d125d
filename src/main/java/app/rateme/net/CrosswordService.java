/*
 * Sends app events to a fixed crossword server and makes GET requests against it. buy, rate,
 * reportError, addGame and reportInstall each build a JSON object tagged with an "oper" value.
 * send stamps the device id, partner id, app name and version onto that object and POSTs it
 * through HttpApi with a listener that ignores the reply, so these calls return at once and report
 * nothing. requestBytes and requestJson instead build a GET URL, with https if requested, and pass
 * the caller's listener through. The device id and version are read once, in the constructor.
 */
package app.rateme.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CrosswordService {
	
	Context context;
	private String serverPort;
	
	String appName;
	int partnerId;
	String deviceId;
	String appVersion;
	
	/**
	 * Keeps the application context rather than the activity, so the service does not hold on to
	 * the activity.
	 */
	public CrosswordService(Activity act, String appName, int partnerId, boolean developmentMode) {
		this(act.getApplicationContext(), appName, partnerId, developmentMode);
	}
	
	public CrosswordService(Context ctx, String appName, int partnerId, boolean developmentMode) {
		context = ctx;
		serverPort = "3000";
		this.appName = appName;
		this.partnerId = partnerId;
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// get the app version name
		
    	try {
        	PackageInfo pinfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0);
    		appVersion = pinfo.versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		// A missing package falls back to a fixed version label instead of failing
    		// construction.
    		appVersion = "Nodef";
    	}
    	
	}

	private String baseUrl() {
		return "http://api.server.example:" + serverPort + "/crossword/v2";
	}
	
	/**
	 * With secure set, only the leading "http" scheme is swapped for "https"; the port and path
	 * stay the same. actionPart is appended directly after the path, with no trailing slash, so it
	 * must supply its own leading "/".
	 */
	private String buildUrl(boolean secure, String actionPart) {
		String url = baseUrl();
		if (secure)
			url = "https" + url.substring("http".length());
		url = url + actionPart;
		return url;
	}
	
	public void buy(String sku) {
		try {
			JSONObject theBlob = new JSONObject();
			theBlob.put("oper", "buy");
			theBlob.put("sku", sku);
			send(baseUrl(), theBlob);
		} 
		catch (JSONException e) {} // ignore
	}
	
	public void rate(String theAction, String theComment) {
		try {
			JSONObject theBlob = new JSONObject();
			theBlob.put("oper","rate");
			theBlob.put("action",theAction);
			if (theComment != null)
				theBlob.put("comment",theComment);
			send(baseUrl(),theBlob);
		}
		catch (JSONException e) {} // ignore
	}
	
	/**
	 * Changes the caller's object in place, and these four keys overwrite any same-named keys it
	 * already held. The POST is asynchronous, so this returns before any network work happens.
	 */
	public void send(String url, JSONObject theBlob) {
		try {
			theBlob.put("dev_id", deviceId);
			theBlob.put("tenda", partnerId);
			theBlob.put("app", appName);
			theBlob.put("appvers", appVersion);
			HttpApi api = new HttpApi();
			api.postJson(url,theBlob,new NoopJsonListener(this));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The caller's keys are copied in after "oper", so an "oper" key in errobj replaces "error".
	 * Any JSONException while copying means nothing is sent.
	 */
	public void reportError(JSONObject errobj) {
		try { 
			JSONObject theBlob = new JSONObject();
			theBlob.put("oper","error");
			if (errobj != null) {
				Iterator<String> iter = errobj.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					theBlob.put(key, errobj.get(key));
				}
			}
			send(baseUrl(),theBlob);
		}
		catch (JSONException e) {
			
		}
	}
	
	/**
	 * A GET whose params become the query string; the listener is called on the background thread.
	 */
	public void requestBytes(boolean secure, String uri, JSONObject params, BytesResponseListener listener) {
		HttpApi api = new HttpApi();
		api.getBytes(buildUrl(secure, uri), params, listener);
	}
	
	public void requestJson(boolean secure, String uri, JSONObject params, JsonResponseListener listener) {
		HttpApi api = new HttpApi();
		api.getJson(buildUrl(secure, uri), params, listener);		
	}
	
	/**
	 * As in reportError, a params key named "oper" would replace "addGame".
	 */
	public void addGame(JSONObject params) {
		try {
			JSONObject theBlob = new JSONObject();
			theBlob.put("oper", "addGame");
			if (params != null) {
				Iterator<String> iter = params.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					theBlob.put(key, params.get(key));
				}
			}
			send(baseUrl(), theBlob);
		} 
		catch (JSONException e) {
			// ignore it
		}
	}
	
	/**
	 * Any JSONException while copying params means nothing is sent.
	 */
	public void reportInstall(JSONObject params) {
		try {
			JSONObject theBlob = new JSONObject();
			theBlob.put("oper", "Install");
			if (params != null) {
				Iterator<String> iter = params.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					theBlob.put(key, params.get(key));
				}
			}
			send(baseUrl(), theBlob);
		} 
		catch (JSONException e) {
			// ignore it
		}
	}
}
