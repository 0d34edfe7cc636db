package com.netflix.mediaclient.ui.auth

import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

// The login configuration's fields under the names RecaptchaRequestHandler reads them by (missing from the tree;
// the query's data classes name them ngpLoginConfiguration, recaptchaConfiguration, siteKey and timeoutMs).

/** The login configuration. */
fun NgpLoginConfigurationQuery.Data.loginConfiguration(): NgpLoginConfigurationQuery.NgpLoginConfiguration? =
    ngpLoginConfiguration

/** The reCAPTCHA settings of the login configuration. */
fun NgpLoginConfigurationQuery.NgpLoginConfiguration.recaptcha(): NgpLoginConfigurationQuery.RecaptchaConfiguration? =
    recaptchaConfiguration

/** The reCAPTCHA site key. */
fun NgpLoginConfigurationQuery.RecaptchaConfiguration.siteKey(): String = siteKey

/** How long the reCAPTCHA check may take, in milliseconds. */
fun NgpLoginConfigurationQuery.RecaptchaConfiguration.timeout(): Int = timeoutMs
