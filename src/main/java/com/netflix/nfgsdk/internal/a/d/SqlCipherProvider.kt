/*
 * Connects the stored database key to Room: ParseError makes the builder open its database through
 * SQLCipher with that key, and JSONException reports whether a usable key already exists.
 */
package com.netflix.nfgsdk.internal.a.d

import android.content.Context
import androidx.room.RoomDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

internal class DatabaseKeyProvider(context: Context, keyName: String) {

    private val keyHandler = DatabaseKeyHandler(context, keyName)

    fun JSONException(): Boolean {
        return keyHandler.hasStoredKey()
    }

    fun <T : RoomDatabase> ParseError(roomBuilder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        // Creates and stores a key first if none passes the check.
        val databaseKey = keyHandler.databaseKey()
        val supportFactory = SupportFactory(SQLiteDatabase.getBytes(databaseKey))
        return roomBuilder.openHelperFactory(supportFactory)
    }
}
