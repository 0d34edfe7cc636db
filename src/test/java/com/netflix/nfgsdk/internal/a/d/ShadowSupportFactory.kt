package com.netflix.nfgsdk.internal.a.d

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.sqlcipher.database.SupportFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for SQLCipher's native part: SQLCipher's `libsqlcipher.so` is built for Android and does not load on
 * the JVM, so under Robolectric the helper that [SupportFactory] makes opens the database with the framework's SQLite
 * (Robolectric's native SQLite) instead, unencrypted. Everything above it runs as in the program: the key is made
 * and stored by [DatabaseKeyHandler], [DatabaseKeyProvider] hands Room a [SupportFactory] built on that key, and Room
 * opens the database through the factory. Registered for every test in robolectric.properties.
 */
@Implements(SupportFactory::class)
class ShadowSupportFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
