package com.zaltabex.module_home.ui.pages

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/** Sheet state change check that refuses the half-expanded state. */
@OptIn(ExperimentalMaterialApi::class)
internal object ModalSheetNotHalfExpanded : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        // Every value except HalfExpanded is accepted, so a sheet using this check never stops
        // half-open.
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
