// Stand-in for the maker's repackaged org.json (com.netflix.android.org.json: not served by the registries here).
// Only the members the project calls.
package com.netflix.android.org.json;

/** A JSON value could not be read or written. */
public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
