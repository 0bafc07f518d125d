/*
 * Marker type for headers; HttpApi always passes null instead.
 */
package app.rateme.net;

public interface HttpHeader {
}
