/*
 * A small Compose loading card, plus the green shared with other screens. The card is a
 * fixed-width bar with no end, padded inside a white rounded box.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's green, for titles and text buttons. */
val TitleTextColor = Color(0xFF32B593)

/** A progress bar with no end, on a white card: shown while a file downloads. */
@Composable
fun IndeterminateHorizontalProgressBar() {
    // background comes before padding in the chain, so the white rounded card also covers the 24
    // dp around the bar.
    Box(modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(24.dp)) {
        // The fixed 200 dp width gives the card its size, since the bar carries no progress value.
        LinearProgressIndicator(modifier = Modifier.width(200.dp), color = TitleTextColor)
    }
}
