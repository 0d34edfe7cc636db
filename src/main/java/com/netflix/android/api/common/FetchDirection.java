package com.netflix.android.api.common;

/** Which way a page of entries is fetched from a cursor. */
public enum FetchDirection {
    BEFORE,
    AFTER
}
