package com.zaltabex.module_home.ui.pages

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
        navController.navigate(FindLawRoute.ArticleCourse.routeName + "/$title/" + pdfUrl.encode())
    }
    HomePageScreen(
        onHomeClick = { first, second ->
            if (first == FindLawRoute.VideoCourse.routeName) {
                navController.navigate("$first/true/$second")
            } else {
                openArticle(first, second)
            }
        },
        onArticleClick = openArticle,
        onVideoClick = { courseType ->
            navController.navigate(FindLawRoute.VideoCourse.routeName + "/false/$courseType")
        },
    )
}
