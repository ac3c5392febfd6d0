/*
 * Wraps content in the default Material 3 theme, removes press indication beneath it, and sets
 * bodyMedium as the default text style.
 */
package com.zaltabex.module_home.ui.themes

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ComposeTheme(content: @Composable () -> Unit) {
    MaterialTheme() {
        // Clickables that use LocalIndication by default get NoIndication.
        CompositionLocalProvider(
            LocalIndication provides NoIndication
        ) {
            ProvideTextStyle(MaterialTheme.typography.bodyMedium, content)
        }
    }
}
