package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MainScreen() {
    // Draws only a full-screen background in the theme's surface colour.
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
    }
}
