/*
 * Holds a fixed set of ServerError codes, each built once in the static initializer from a name
 * and two flags that go unchanged to the superclass; the private constructor keeps other code from
 * adding codes.
 */
package com.netflix.msl.b;

public final class ErrorCode extends ServerError {
    public static final ServerError WIDEVINE;
    public static final ServerError MIGRATION;
    public static final ServerError WIDEVINE_APPID;
    public static final ServerError NONE_APPID;

    static {
        // These codes are constructed but not kept in a field of their own.
        new ErrorCode("MGK", true, true);
        new ErrorCode("MGK_PROFILE", true, true);
        new ErrorCode("ANYCAST", false, true);
        new ErrorCode("FAIRPLAY_MGK", true, true);
        // The four codes kept in fields all pass false for both flags.
        WIDEVINE = new ErrorCode("WIDEVINE", false, false);
        MIGRATION = new ErrorCode("MIGRATION", false, false);
        WIDEVINE_APPID = new ErrorCode("WIDEVINE_APPID", false, false);
        new ErrorCode("MGK_APPID", true, true);
        NONE_APPID = new ErrorCode("NONE_APPID", false, false);
    }

    /**
     * <p>Create a new error code.</p>
     */
    private ErrorCode(final String enumName, final boolean include, boolean includeName) {
        super(enumName, include, includeName);
    }
}
