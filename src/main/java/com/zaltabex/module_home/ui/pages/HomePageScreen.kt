/*
 * Builds a tabbed home shell: a Scaffold whose body holds a navigation graph of four screens and
 * whose bottom bar switches between them. HomePageScreen creates one NavHostController and hands
 * it to both the NavHost and BottomNav, so the bar reads the same back stack that the graph
 * changes. BottomNav draws one AddItem per menu entry. Each item's click navigates that shared
 * controller, which recomposes the bar with the new selection. Taps inside the home, article and
 * video screens go straight up to the caller's callbacks.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.zaltabex.module_home.utils.NavMenuItem

@Composable
fun HomePageScreen(
    onHomeClick: (String, String) -> Unit,
    onArticleClick: (String, String) -> Unit,
    onVideoClick: (String) -> Unit,
) {

    // Remembered so the controller survives recomposition; the graph and the bottom bar must share
    // this one instance, or tab clicks would not move the shown screen.
    val navController = rememberNavController()

    Scaffold(
        bottomBar = {
            BottomNav(navHostController = navController)
        },
        backgroundColor = Color.White
    ) {
        // Scaffold supplies its inner padding here so page content is not drawn under the 84dp
        // bottom bar.
        Box(modifier = Modifier.padding(it)) {

            // Home is the start route, so after the first composition the current destination
            // matches a menu item and the bar appears.
            NavHost(
                navController = navController,
                startDestination = NavMenuItem.Home.routeName
            ) {
                composable(NavMenuItem.Home.routeName) {
                    HomeScreen(
                        onClick = { title, pdfUrl ->
                            onHomeClick(title, pdfUrl)
                        }
                    )
                }
                composable(NavMenuItem.LawArticle.routeName) {
                    LawArticleScreen(
                        onClick = { title, pdfUrl ->
                            onArticleClick(title, pdfUrl)
                        }
                    )
                }
                composable(NavMenuItem.LawVideo.routeName) {
                    // LawVideoScreen's callback takes a single String, so onVideoClick is passed
                    // through without a wrapping lambda.
                    LawVideoScreen(onClick = onVideoClick)
                }
                composable(NavMenuItem.Mine.routeName) {
                    MineScreen()
                }
            }
        }
    }
}

@Composable
fun BottomNav(navHostController: NavHostController) {
    val items = listOf(
        NavMenuItem.Home,
        NavMenuItem.LawArticle,
        NavMenuItem.LawVideo,
        NavMenuItem.Mine,
    )
    // Observing the back stack as state makes the bar recompose on every navigation; before the
    // graph has an entry this is null, so destination is null, no route matches and the bar is
    // hidden.
    val backStackEntry by navHostController.currentBackStackEntryAsState()
    val destination = backStackEntry?.destination
    // The bottom bar is shown only on the top-level menu destinations
    val isDestInItem = items.any {
        it.routeName == destination?.route
    }
    if (isDestInItem) {
        BottomNavigation(
            modifier = Modifier
                .fillMaxWidth()
                .height(84.dp),
            backgroundColor = Color.White
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items.forEach {
                    // The same white color goes to every item; it only feeds the selected and
                    // unselected content colors, since icon and label colors are chosen inside
                    // AddItem.
                    AddItem(
                        item = it,
                        color = Color(0xFFFFFFFF),
                        currentDestination = destination,
                        navHostController = navHostController
                    )
                }
            }

        }
    }
}

@Composable
fun RowScope.AddItem(
    item: NavMenuItem,
    color: Color,
    textColor: Color? = null,
    currentDestination: NavDestination?,
    navHostController: NavHostController
) {
    // Exact route match on the current destination; it picks the icon and label color, while the
    // item's selected flag below also matches parent graphs through hierarchy.
    val isSelected = currentDestination?.route == item.routeName
    // Moves between 0 (selected) and 1 (unselected) over 300ms whenever isSelected flips.
    val iconAlpha by animateFloatAsState(
        targetValue = if (isSelected) 0f else 1f,
        animationSpec = TweenSpec(300, easing = FastOutSlowInEasing), label = ""
    )
    textColor?.let {
        lerp(
            it,
            it.copy(
                alpha = ContentAlpha.disabled
            ),
            iconAlpha
        )
    }
    // Requires item.icons to be non-null, or the icon lambda throws; first is the selected image,
    // second the unselected one, and the label switches between green and grey the same way.
    BottomNavigationItem(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(vertical = 3.dp),
        selected = currentDestination?.hierarchy?.any { it.route == item.routeName } == true,
        onClick = {
            navHostController.navigate(item.routeName) {
                // Popping back to the graph's start route each time keeps at most one tab above
                // Home. For example, Home → Article → Video leaves the stack as Home, Video.
                // saveState keeps the popped tab's state for later.
                navHostController.graph.startDestinationRoute?.let { route ->
                    popUpTo(route) {
                        saveState = true
                    }
                }
                // Tapping the tab already on top reuses its entry instead of stacking a copy.
                launchSingleTop = true
                // Brings back the state saved by an earlier popUpTo when returning to a tab.
                restoreState = true
            }
        },
        icon = {
            Image(
                painter = if (isSelected) painterResource(item.icons!!.first) else painterResource(item.icons!!.second),
                contentDescription = null
            )
        },
        label = {
            Text(
                text = item.title,
                color = if (isSelected) Color(0xFF32B593) else Color(0xFFCCCCCC),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        },
        alwaysShowLabel = true,
        selectedContentColor = color,
        unselectedContentColor = color.copy(
            alpha = ContentAlpha.disabled
        ),

        )
}
