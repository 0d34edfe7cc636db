package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags the element with [tag], so tests can find it. */
fun Modifier.withTestTag(tag: String): Modifier = this.testTag(tag)
