/*
 * Draws a 44dp green top bar inside a ConstraintLayout scope, with a back icon at the start, a
 * single-line title in the middle and a menu icon at the end. The class is a composable function
 * object, so calling it renders the content. Each call resets the scope, creates the four
 * references, places the four children, and then compares the helper hash from before and after.
 * onHelpersChanged runs only when that hash moved. Tapping the back icon calls onClick, and
 * tapping the menu icon launches a coroutine in launchScope that shows the modal bottom sheet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zaltabex.module_home.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the composable no-argument function type lets an instance be passed wherever
 * composable content is expected.
 */
class ConstraintLayoutContent(private val scope: ConstraintLayoutScope,
                              private val onHelpersChanged: () -> Unit,
                              private val title: String,
                              private val onClick: () -> Unit,
                              private val launchScope: CoroutineScope,
                              private val modalSheetState: ModalBottomSheetState
) : @Composable @UiComposable () -> Unit {

    @Composable
    override fun invoke() {
        with(scope) {
            // Taken before any constraints are rebuilt, so the check at the end can tell whether
            // this pass changed the helpers.
            val helpersHashCode = helpersHashCode


            // Clears what the previous pass left in the scope, so createRefs and the constraints
            // below start from an empty state.
            reset()

            // All four references exist up front, so the title can link to menuIcon before
            // menuIcon's own constraints are declared.
            val (bar, backIcon, titleRef, menuIcon) = createRefs()
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFF32B593))
                .constrainAs(bar) {
                    // Only the top is constrained, because fillMaxWidth already sets the
                    // horizontal extent.
                    top.linkTo(parent.top)
                })
            Image(
                painterResource(R.mipmap.icon_back_white), null, modifier = Modifier
                    .constrainAs(backIcon) {
                        centerVerticallyTo(bar)
                        // Centred on the bar's height and inset 20dp from the parent's start edge.
                        start.linkTo(parent.start, margin = 20.dp)
                    }
                    .composed {
                        // clickable without a ripple indication
                        clickable(remember { MutableInteractionSource() }, null) { onClick() }
                    })
            Text(title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                ),
                modifier = Modifier.constrainAs(titleRef) {
                    centerVerticallyTo(backIcon)
                    // The title spans from the back icon's end to the menu icon's start, with a
                    // 20dp gap on each side. fillToConstraints sets the width to exactly that
                    // space, so a long title ellipsizes on one line instead of running under the
                    // icons.
                    linkTo(backIcon.end, menuIcon.start, 20.dp, 20.dp)
                    width = Dimension.fillToConstraints
                })
            Image(
                painterResource(R.mipmap.icon_menu_point), null, modifier = Modifier
                    .constrainAs(menuIcon) {
                        centerVerticallyTo(backIcon)
                        end.linkTo(parent.end, margin = 20.dp)
                    }
                    .composed {
                        clickable(remember { MutableInteractionSource() }, null) {
                            // show() suspends, so it runs in launchScope instead of directly
                            // inside the click callback.
                            launchScope.launch { modalSheetState.show() }
                        }
                    })

            // The caller is notified only on a real change, which avoids extra work on passes that
            // leave the helpers as they were.
            if (helpersHashCode != this.helpersHashCode) {
                onHelpersChanged()
            }
        }
    }

}
