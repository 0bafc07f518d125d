/*
 * Results of a binary GET: onBytes on HTTP 200, otherwise onBytesError.
 */
package app.rateme.net;

public interface BytesResponseListener {
	void onBytes(int statusCode, HttpHeader[] headers, byte[] theBytes);
	void onBytesError(int statusCode, HttpHeader[] headers, byte[] theBytes, Throwable e);
}
