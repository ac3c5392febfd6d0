package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun MainScreen() {
    // A full-screen background in the theme's surface colour, under the app's NavHost.
    val navHost = ComposableSingletons.MainScreenKt.navHost
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        navHost(currentComposer, 0)
    }
}
