package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * The content provider the games of one device share their NGP store through (the class was missing from the
 * tree; its callers name only the class). Each store is a path segment of the URI and holds one text value, kept
 * in the provider's own preferences: query gives it as the "value" column, insert and update set it, delete clears
 * it.
 */
class NgpContentProvider : ContentProvider() {

    private fun store(): android.content.SharedPreferences =
        context!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun keyOf(uri: Uri): String =
        uri.lastPathSegment ?: throw IllegalArgumentException("no store named in $uri")

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val cursor = MatrixCursor(arrayOf(COLUMN_VALUE))
        store().getString(keyOf(uri), null)?.let { cursor.addRow(arrayOf<Any>(it)) }
        return cursor
    }

    override fun getType(uri: Uri): String = "vnd.android.cursor.item/ngpstore"

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        update(uri, values, null, null)
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val value = values?.getAsString(COLUMN_VALUE) ?: return 0
        store().edit().putString(keyOf(uri), value).apply()
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val key = keyOf(uri)
        if (!store().contains(key)) return 0
        store().edit().remove(key).apply()
        return 1
    }

    companion object {
        const val COLUMN_VALUE = "value"
        private const val PREFS_NAME = "ngp_content_provider_store"
    }
}
