/*
 * Builds the composable for the home route and turns HomePageScreen's three click callbacks into
 * navigate calls on the given NavController. The two routes it uses are VideoCourse, with
 * isTypeArticle true for a category and false for a video tile, and ArticleCourse, with an encoded
 * title and PDF link. openArticle is shared by the home tab's article clicks and onArticleClick,
 * so both build the same path.
 */
package com.zaltabex.module_home.ui.pages

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.zaltabex.module_home.utils.FindLawRoute
import com.zaltabex.module_home.utils.encode

/**
 * The home route: the tabs of HomePageScreen, whose clicks open the other routes. The home tab
 * passes (VideoCourse's route name, category) for a category and (title, pdf) for an article.
 */
fun mainHomeContent(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val openArticle = { title: String, pdfUrl: String ->
        // Encoded as the category list does it, so a title with a slash or question mark stays one
        // path segment.
        navController.navigate(FindLawRoute.ArticleCourse.routeName + "/${Uri.encode(title)}/" + pdfUrl.encode())
    }
    HomePageScreen(
        onHomeClick = { first, second ->
            if (first == FindLawRoute.VideoCourse.routeName) {
                // For example, (video_course, 刑法) becomes video_course/true/刑法, which fills both
                // of VideoCourse's arguments.
                navController.navigate("$first/true/$second")
            } else {
                // Any first value other than VideoCourse's route name is taken as an article
                // title.
                openArticle(first, second)
            }
        },
        onArticleClick = openArticle,
        onVideoClick = { courseType ->
            navController.navigate(FindLawRoute.VideoCourse.routeName + "/false/$courseType")
        },
    )
}
