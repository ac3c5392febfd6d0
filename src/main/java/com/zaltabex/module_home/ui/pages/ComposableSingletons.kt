/*
 * Keeps two composable lambdas as single instances: the home module's navigation graph and a
 * styled label for a row slot. The graph starts at the home route. From the video course list it
 * goes either to the article detail route, which pops back, or out to a separate playlist
 * activity. Route arguments travel as path segments, and a broadcast ending in ".collection" jumps
 * straight into the course route.
 */
package com.zaltabex.module_home.ui.pages

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.zaltabex.module_home.utils.FindLawRoute
import com.zaltabex.module_home.utils.SystemBroadcastReceiver
import com.zaltabex.module_home.utils.decode
import com.zaltabex.module_home.utils.encode

object ComposableSingletons {
    object MainScreenKt {
        @Suppress("UNCHECKED_CAST")
        internal val navHost: Function2<Composer, Int, Unit> = composableLambdaInstance(
            -593055977, false
        , @Composable {
            // One remembered controller is shared by the graph, each destination callback and the
            // broadcast handler, so all of them act on one back stack.
            val navController = rememberNavController()
            NavHost(navController, FindLawRoute.Home.routeName) {
                composable(FindLawRoute.Home.routeName, content = mainHomeContent(navController))
                composable(FindLawRoute.VideoCourse.routeNameWithArgument, FindLawRoute.VideoCourse.arguments) {
                    // Missing arguments fall back to false and an empty string, so the screen
                    // still opens with defaults.
                    val isTypeArticle = it.arguments?.getBoolean("isTypeArticle", false) ?: false
                    val courseType = it.arguments?.getString("courseType") ?: ""
                    VideoCourseScreen(isTypeArticle, courseType) { title, url ->
                        if (title == "back") {
                            navController.popBackStack()
                        } else {
                            if (isTypeArticle) {
                                // The title and the URL are encoded because each becomes one
                                // path segment of the route and may contain slashes or question
                                // marks. Navigation decodes the title back; the article screen
                                // decodes the URL again.
                                navController.navigate(FindLawRoute.ArticleCourse.routeName + "/${Uri.encode(title)}/" + url.encode())
                            } else {
                                // Non-article items leave this graph, and the url value becomes
                                // the playlist id of an activity that ARouter resolves by path.
                                ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY").withString("playListId", url).navigation()
                            }
                        }
                    }
                }
                composable(FindLawRoute.ArticleCourse.routeNameWithArgument, FindLawRoute.ArticleCourse.arguments) {
                    val title = it.arguments?.getString("title") ?: ""
                    val pdfUrl = it.arguments?.getString("pdfUrl") ?: ""
                    // Only the PDF URL is decoded here, because Navigation has already decoded the
                    // title.
                    LawArticleDetailScreen(title, pdfUrl.decode()) {
                        navController.popBackStack()
                    }
                }
            }
            // Opens the collection list when the app-wide collection broadcast arrives
            SystemBroadcastReceiver(AppUtils.getAppPackageName() + ".collection") {
                // The handler gets a nullable intent, so a null intent or another action skips
                // navigation.
                if (it?.action == AppUtils.getAppPackageName() + ".collection") {
                    // Appends the literal segments true and myCollection, so the collection opens
                    // through the same course destination as any other list.
                    navController.navigate(FindLawRoute.VideoCourse.routeName + "/true/myCollection")
                }
            }
        }) as Function2<Composer, Int, Unit>
    }
    /**
     * Draws 12 sp white text on a green pill with 14 dp corners, padded 12 dp sideways and 5 dp
     * vertically, for use in a RowScope slot.
     */
    object VideoCourseScreenKt {
        @Suppress("UNCHECKED_CAST")
        internal val viewButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
            1683125408, false
        , @Composable { it: RowScope ->
            Text("点击查看", modifier = Modifier.background(color = Color(0xFF2ABE9D), shape = RoundedCornerShape(14.dp)).padding(horizontal = 12.dp, vertical = 5.dp), style = TextStyle(color = Color(0xffFFFFFF), fontSize = 12.sp, fontWeight = FontWeight.Normal))
        }) as Function3<RowScope, Composer, Int, Unit>
    }
}
