/*
 * Embeds the view layout inflated through FragmentMineBinding in Compose, as the mine page.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.zaltabex.module_home.databinding.FragmentMineBinding

@Composable
fun MineScreen() {
    AndroidViewBinding(FragmentMineBinding::inflate)
}
