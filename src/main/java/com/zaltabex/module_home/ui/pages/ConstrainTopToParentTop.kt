/*
 * One shared constrain block that links only an element's top to its parent's top.
 */
package com.zaltabex.module_home.ui.pages

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(reference: ConstrainScope) {
        reference.top.linkTo(reference.parent.top)
    }
}
