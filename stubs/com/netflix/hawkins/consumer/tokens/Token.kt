// Stand-in for the maker's design-token library (Hawkins, com.netflix.hawkins.consumer.tokens, missing from the
// tree): the one token the game detail page reads, the page background colour as an ARGB value.
package com.netflix.hawkins.consumer.tokens

object Token {
    object Color {
        object PageBackground {
            const val value: Long = 0xFF000000
        }
    }
}
