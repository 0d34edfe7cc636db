/*
 * Supplies IdentityViewModel instances, each backed by a new IdentityRepositoryImpl, to a
 * lifecycle ViewModelProvider.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IdentityViewModelFactory : ViewModelProvider.Factory {
    companion object {
        private lateinit var modelClassParamName: String
        private lateinit var mismatchMessage: String

        // Loads the encoded string constants of this class.
        @JvmStatic
        fun initStrings(calledOnce: Boolean) {
            if (calledOnce) {
                initStrings(false)
            }

            modelClassParamName = IdentityFragment.decodeString("")
            mismatchMessage = IdentityFragment.decodeString("")
        }

        init {
            initStrings(false)
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalArgumentException with mismatchMessage when the requested class cannot
        // hold an IdentityViewModel, for example another ViewModel subclass. ViewModel itself
        // passes.
        require(modelClass.isAssignableFrom((IdentityViewModel::class.java))) {
            mismatchMessage
        }
        // The unchecked cast holds because the check above ensures T is IdentityViewModel or one
        // of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return IdentityViewModel(IdentityRepositoryImpl()) as T
    }
}
