/*
 * Single-method callback for results delivered later; NetworkChecker passes the string "true" or
 * "false" as the result.
 */
package app.rateme;

public interface ResultCallback {
    public void onResult(Object result);
}
