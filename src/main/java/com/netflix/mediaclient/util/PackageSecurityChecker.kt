/*
 * Inspects the running app's own package through PackageManager and records the findings in
 * boolean fields. It records whether any signing certificate's issuer holds a fixed text, whether
 * a named permission is signature-level, whether the app requests that permission, and how
 * NgpContentProvider is declared. The constructor runs the signature check and then the permission
 * checks, so the fields hold results as soon as an instance exists. Each check logs any exception
 * and stores false. One shared instance sits in the companion's instance field, which
 * SecurityCheckerProvider fills.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

class PackageSecurityChecker(val application: Application) {
    var hasSignaturePermission = false
    var hasRequestedPermission = false
    var providerConfigured = false
    var hasExtraFlag = false
    var signedByMatchingIssuer = false

    init {
        checkSignatures()
        checkPermissions()
    }

    fun checkPermissions() {
        // This is true only when protectionLevel equals PROTECTION_SIGNATURE exactly. A level with
        // extra flag bits set compares unequal and gives false.
        hasSignaturePermission = try {
            application.packageManager.getPermissionInfo(
                SecurityCheckerProvider.decode(""),
                PackageManager.GET_META_DATA
            ).protectionLevel == PermissionInfo.PROTECTION_SIGNATURE
        } catch (e: Exception) {
            Log.error(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""), e)
            false
        }
        // requestedPermissions can be null when the app requests none. The `!!` then throws, and
        // the catch turns that into false.
        hasRequestedPermission = try {
            application.packageManager.getPackageInfo(
                application.packageName, PackageManager.GET_PERMISSIONS
            ).requestedPermissions!!.contains(
                SecurityCheckerProvider.decode(""),
            )
        } catch (e: Exception) {
            Log.error(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""), e)
            false
        }
        // The provider is looked up by the app's own package and NgpContentProvider's class name.
        // All five conditions must hold. A missing provider throws, and the catch stores false.
        providerConfigured = try {
            application.packageManager.getProviderInfo(
                ComponentName(application.packageName, NgpContentProvider::class.java.name),
                PackageManager.GET_META_DATA
            ).run {
                enabled && exported && grantUriPermissions &&
                readPermission == SecurityCheckerProvider.decode("")
                &&writePermission == SecurityCheckerProvider.decode("")
            }
        } catch (e: Exception) {
            Log.error(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""), e)
            false
        }
    }

    fun checkSignatures() {
        // any stops at the first signature whose X.509 issuer name, lowercased with Locale.ROOT,
        // contains the fixed text. A null signatures array throws at the `!!` and ends as false.
        signedByMatchingIssuer = try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_SIGNATURES)
            val certificateFactory = CertificateFactory.getInstance(SecurityCheckerProvider.decode(""))
            packageInfo.signatures!!.any {
                val certificate = certificateFactory.generateCertificate(ByteArrayInputStream(it.toByteArray()))
                val issuerDN = (certificate as X509Certificate).issuerDN.name
                Log.debug(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode("") + issuerDN)
                issuerDN.lowercase(Locale.ROOT).contains(SecurityCheckerProvider.decode(""))
            }
        } catch (e: Exception) {
            Log.error(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""), e)
            false
        }
    }

    companion object {
        /**
         * This stays null until SecurityCheckerProvider.getInstance builds the first checker and
         * stores it here.
         */
        var instance: PackageSecurityChecker? = null

        val provider = SecurityCheckerProvider()

        /** The checker of the app [context] belongs to, as the sign-in screen asks for it. */
        @JvmStatic
        fun getServiceAgentChecker(context: android.content.Context): PackageSecurityChecker = provider.getInstance(context)
    }
}
