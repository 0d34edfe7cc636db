// Stand-in for the maker's design-token library (Hawkins, com.netflix.hawkins.consumer.tokens, missing from the
// tree): the themes a component is drawn in.
package com.netflix.hawkins.consumer.tokens

enum class Theme {
    Light,
    Dark
}
