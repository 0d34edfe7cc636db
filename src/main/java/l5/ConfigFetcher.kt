/*
 * Wraps the stored AndroidConfigParams as the query input and runs ConfigQuery through the
 * repository. It then returns the configV2 field of the checked response data. The companion
 * decode is a separate helper that XORs a string against this class's own lazily built key table,
 * which it caches in decodeTable.
 */
package l5

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import q5.ConfigQuery
import v5.AndroidConfigParams
import v5.OptionalConfigInput
import x5.GraphQLRepository2

/**
 * Runs [ConfigQuery] through the GraphQL repository and returns the config from the response data.
 */
class ConfigFetcher(
    androidConfigParams: AndroidConfigParams,
    graphQLRepository: GraphQLRepository2
) {
    val configParams: AndroidConfigParams = androidConfigParams
    val repository: GraphQLRepository = graphQLRepository

    suspend fun fetchConfig(): Any? {
        // configParams has a non-null type, so presentIfNotNull always produces a present Optional
        // here, never an absent one.
        val inputVariables = OptionalConfigInput(Optional.presentIfNotNull(configParams))
        // The data passes through dataAssertNoErrors before configV2 is read, so the config comes
        // only from a response that passed that check.
        val result = repository.execute(ConfigQuery(inputVariables)).dataAssertNoErrors().configV2()
        return result
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /** XORs each character of [s] with a generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var seed = 3
                for (index in 0 until 32767) {
                    // This uses the same table recipe as the other decode helpers except for the
                    // added constant, so each class gets a different key. XOR is its own inverse,
                    // so decode(decode(s)) returns s.
                    seed = (seed + (seed xor index) + 66) % 63
                    table[index] = seed.toChar()
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                decoded[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }
}
