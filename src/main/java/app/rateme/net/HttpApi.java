/*
 * Runs HTTP GET and POST requests on AsyncTask background threads and hands the results to
 * listener interfaces. GET params are encoded into the query string by query; POST params are sent
 * as a UTF-8 JSON body. The JSON tasks read the body as text, check whether it is an object or an
 * array, and call the matching callback. The binary task reads raw bytes. Every callback runs
 * inside doInBackground, so it fires on the worker thread, not the UI thread, and header arguments
 * are always passed as null.
 */
package app.rateme.net;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpApi {
	
	public void getJson(String url, JSONObject params, JsonResponseListener listener) {
		getJsonAuth(url, params, null, listener);
	}
	
	/**
	 * The tasks read their arguments by position: url, params, listener, then the optional auth
	 * token.
	 */
	public void getJsonAuth(String url, JSONObject params, String authToken, JsonResponseListener listener) {
		new JsonGetTask().execute(url, params, listener, authToken);
	}
	
	public void getBytes(String url, JSONObject params, BytesResponseListener listener) {
		new BinaryFetchTask().execute(url, params, listener);
	}
	
	public void postJson(String url, JSONObject params, JsonResponseListener listener) {
		postJsonAuth(url, params, null, listener);
	}
	
	public void postJsonAuth(String url, JSONObject params, String authToken, JsonResponseListener listener) {
		new JsonPostTask().execute(url, params, listener, authToken);
	}
	
	// The params as a query string ("?a=1&b=x"), or "" when there are none.
	static String query(JSONObject params) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		Iterator<String> keys = params == null ? null : params.keys();
		while (keys != null && keys.hasNext()) {
			String key = keys.next();
			query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8"))
					.append('=').append(URLEncoder.encode(params.optString(key), "UTF-8"));
		}
		return query.toString();
	}
	
	/**
	 * The listener must be non-null here, because this task calls it without checking. The
	 * returned "" is unused.
	 */
	private static class JsonGetTask extends AsyncTask<Object, String, String> {
		
		/**
		 * Lines are joined without their line breaks, and the reader uses the platform default
		 * charset. If an IOException happens partway, whatever text was read so far is returned.
		 */
		private String readText(InputStream inputStream) {
	        BufferedReader myReader = null;
	        String line = null;
	        StringBuilder myBuilder = new StringBuilder();
	 
	        try {
	        	
	        	myReader = new BufferedReader(new InputStreamReader(inputStream));
	            
	            while ((line = myReader.readLine()) != null) {
	                myBuilder.append(line);
	            }
	 
	        } catch (IOException e) {
	            e.printStackTrace();
	         } finally {
                if (myReader != null) {
                    try {
                        myReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
	 
	        return myBuilder.toString();
	    }
		
		@Override
		protected String doInBackground(Object ... args) {
			String url = (String) args[0];
			JSONObject jsonbody = (JSONObject) args[1];
			JsonResponseListener listener = (JsonResponseListener) args[2];
			String auth = null;
			if (args.length > 3) { 
				auth = (String) args[3];
			}
			InputStream inputStream = null;
			try {
				try {
					// GET sends no body; params travel only in the URL.
					URL connectTo = new URL(url + query(jsonbody));
					HttpURLConnection connection = (HttpURLConnection) 
					            connectTo.openConnection();

			        connection.setRequestProperty("Host", connectTo.getAuthority());
			        
			        if (auth != null) {
				        connection.setRequestProperty("Authorization", auth);
			        }
			        
			        connection.connect();
			        int sc = connection.getResponseCode();
			        // Only status 200 counts as success; any other code, including other 2xx
			        // codes, goes to onFailure with that code.
			        if (sc == HttpURLConnection.HTTP_OK) {
						inputStream = connection.getInputStream();
						
						// more generic - will work with JSONArray too						
						String jsonResponse = readText(inputStream);
						// nextValue only detects the top-level type, and the full text is then
						// parsed again. Empty text throws JSONException and leads to
						// onFailure(-1). A bare string or number matches neither branch, so no
						// callback fires.
						Object parserObject = new JSONTokener(jsonResponse).nextValue();
						
						if (parserObject instanceof JSONObject) {
							JSONObject jobj = new JSONObject(jsonResponse);
							listener.onJsonObject(sc, null, jobj);
						} else if(parserObject instanceof JSONArray) {
							JSONArray jobj = new JSONArray(jsonResponse);
							listener.onJsonArray(sc, null, jobj);
						} 
					} else {
						listener.onFailure(sc);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// -1 marks a transport failure, as opposed to an HTTP status.
				listener.onFailure(-1);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onFailure(-1);
			}			
			return "";
		}
	}
	
	/**
	 * The returned "" is unused; results reach the caller only through the listener.
	 */
	private static class BinaryFetchTask extends AsyncTask<Object, String, String> {

		// Reads contentLength bytes, or up to the end of the stream when it is -1
		@SuppressLint("NewApi")
	    public byte[] readBytes(InputStream inputStream, int contentLength,
	            boolean ensureAll) throws IOException {
	        byte[] buffer = new byte[0];

	        // With -1 the loop runs until the stream ends, so ensureAll has no effect and the
	        // premature-EOF exception cannot be thrown.
	        int maxLength = contentLength == -1 ? Integer.MAX_VALUE : contentLength;
	        int pos = 0;
	        while (pos < maxLength) {
	            int amount;
	            if (pos >= buffer.length) {
	                // When the buffer fills, it grows by its current length plus 1024, capped by
	                // what remains: 0 → 1024 → 3072 → 7168, roughly doubling each time.
	                amount = Math.min(maxLength - pos, buffer.length + 1024);
	                buffer = Arrays.copyOf(buffer, pos + amount);
	            } else {
	                amount = buffer.length - pos;
	            }
	            int count = inputStream.read(buffer, pos, amount);
	            if (count < 0) {
	                // With a known length and ensureAll set, ending early is an error. Otherwise
	                // the buffer is trimmed to the bytes actually read.
	                if (ensureAll && maxLength != Integer.MAX_VALUE) {
	                    throw new EOFException("Detect premature EOF");
	                } else {
	                    if (buffer.length != pos) {
	                        buffer = Arrays.copyOf(buffer, pos);
	                    }
	                    break;
	                }
	            }
	            pos += count;
	        }
	        return buffer;
	    }

		@Override
		protected String doInBackground(Object ... args) {
			String url = (String) args[0];
			JSONObject jsonbody = (JSONObject) args[1];
			BytesResponseListener listener = (BytesResponseListener) args[2];
			
			InputStream inputStream = null;
				
			try {
                URL connectTo = new URL(url + query(jsonbody));
                HttpURLConnection connection = (HttpURLConnection) 
                                connectTo.openConnection();

                connection.setRequestProperty("Host", connectTo.getAuthority());
                connection.connect();
                
                int sc = connection.getResponseCode();
                if (sc == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        // Reads the whole body into memory, because of the -1 length.
                        byte[] bytes = readBytes(inputStream, -1, true);
                        inputStream.close();
                        
                        listener.onBytes(sc, null, bytes);
                } else
    				{
    					// Non-200 codes pass null bytes and a null throwable.
    					listener.onBytesError(sc, null, null, null);
    				}
                // Only reached when nothing threw, so after an IOException the connection is left
                // open.
                connection.disconnect();
			} catch (MalformedURLException e) {
				// Like the GET task, a malformed URL only logs and gives the listener no callback.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				listener.onBytesError(-1, null, null, e);
			}
			
			return "";
		}
	}

	
	/**
	 * Unlike the GET task, every listener call here is null-checked, so postJson may be given a
	 * null listener.
	 */
	private static class JsonPostTask extends AsyncTask<Object, String, String> {
	
		private String readText(InputStream inputStream) {
	        BufferedReader myReader = null;
	        String line = null;
	        StringBuilder myBuilder = new StringBuilder();
	 
	        try {
	        	
	        	myReader = new BufferedReader(new InputStreamReader(inputStream));
	            
	            while ((line = myReader.readLine()) != null) {
	                myBuilder.append(line);
	            }
	 
	        } catch (IOException e) {
	            e.printStackTrace();
	         } finally {
                if (myReader != null) {
                    try {
                    	myReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
	 
	        return myBuilder.toString();
	    }
	
		@Override
		protected String doInBackground(Object ... args) {
			
			String url = (String) args[0];
			JSONObject jsonbody = (JSONObject) args[1];
			JsonResponseListener listener = (JsonResponseListener) args[2];
			String auth = null;
			if (args.length > 3) { 
				auth = (String) args[3];
			}
			InputStream inputStream = null;
				
			try {
                // The URL is used as given; params go in the body, not the query string.
                URL connectTo = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) 
                                connectTo.openConnection();

                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                // Output must be enabled before getOutputStream is called, or no body can be
                // written.
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                connection.setRequestProperty("Content-Type", "application/json");

                connection.setRequestProperty("Host", connectTo.getAuthority());
                
                if (auth != null) {
			        connection.setRequestProperty("Authorization", auth);
		        }

                connection.connect();

                // Sending POST data...

                DataOutputStream request = new DataOutputStream(
                                connection.getOutputStream());

                // A null body still sends the POST, with an empty payload.
                if (jsonbody != null) {
                    byte[] outdata = jsonbody.toString().getBytes("UTF-8");
                    request.write(outdata);
                }
                request.flush();
                request.close();

                // Receiving POST result.....

                int sc = connection.getResponseCode();
                if (sc == HttpURLConnection.HTTP_OK) {
					inputStream = connection.getInputStream();

					String jsonResponse = readText(inputStream);
					
					Object parserObject = new JSONTokener(jsonResponse).nextValue();
					
					if (parserObject instanceof JSONObject) {
						JSONObject jobj = new JSONObject(jsonResponse);
						if (listener  != null) {
							listener.onJsonObject(sc, null, jobj);
						}
					} else if(parserObject instanceof JSONArray) {
						JSONArray jobj = new JSONArray(jsonResponse);
						if (listener  != null) {
							listener.onJsonArray(sc, null, jobj);
						}
					} 
				} else {
					if (listener  != null) {
						listener.onFailure(sc);
					}
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				if (listener  != null) {
					listener.onFailure(-1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener  != null) {
					listener.onFailure(-1);
				}
			}

			return "";
		}
	}

}
