/*
 * Holds the optional account data and the status of one sign-in attempt, as SignInRepository
 * returns it, with value equality over both fields.
 */
package app.auth.session

import com.netflix.mediaclient.android.app.Status
import account.AccountData

class LoginResult(accountData: AccountData?, status: Status) {
    private val accountData: AccountData?
    fun getAccountData(): AccountData? {
        return accountData
    }

    private val status: Status
    fun getStatus(): Status {
        return status
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResult) return false
        val that = other as LoginResult
        if (accountData != that.accountData) return false
        return if (status != that.status) false else true
    }

    override fun hashCode(): Int {
        // Null account data counts as 0, so a failure result hashes to 31 * 0 + status.hashCode(),
        // which is just status.hashCode().
        var result: Int = if (accountData != null) accountData.hashCode() else 0
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        // Joins the prefix, the account data, the separator and the status, then appends a closing
        // parenthesis.
        return "$toStringPrefix$accountData$toStringSeparator$status)"
    }

    companion object {
        internal val toStringPrefix: String = StringDecryptor.decrypt("")
        internal val toStringSeparator: String = StringDecryptor.decrypt("")
    }

    init {
        this.accountData = accountData
        this.status = status
    }
}
