// Stand-in for the Compose helper of the maker's design-token library (Hawkins; package `theme`, missing from the
// tree): turns a colour token's ARGB value into a Compose colour.
package theme

import androidx.compose.ui.graphics.Color

fun composeColor(value: Long): Color = Color(value)
