/*
 * Accepts every JSON callback and does nothing. CrosswordService.send attaches it to each POST, so
 * replies and failures from those requests are discarded. The owner reference is stored but never
 * read.
 */
package app.rateme.net;

import org.json.JSONArray;
import org.json.JSONObject;

class NoopJsonListener implements JsonResponseListener {

    final CrosswordService owner;

    NoopJsonListener(CrosswordService owner) {
        this.owner = owner;
    }

    @Override
    public void onJsonArray(int statusCode, HttpHeader[] header, JSONArray response) {
    }

    @Override
    public void onJsonObject(int statusCode, HttpHeader[] header, JSONObject response) {
    }

    @Override
    public void onFailure(int statusCode) {
    }
}
