/*
 * Declares each navigation destination once. From that one declaration it derives both the pattern
 * used to register the route and the typed argument list the NavHost uses to parse values out of
 * the path.
 */
package com.zaltabex.module_home.utils

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * The routes of the main NavHost. A route with arguments is registered as routeNameWithArgument
 * ("name/{a}/{b}") and navigated to as "name/valueA/valueB".
 */
sealed class FindLawRoute(val routeName: String, vararg argumentTypes: Pair<String, NavType<*>>) {
    /**
     * For example, VideoCourse gives video_course/{isTypeArticle}/{courseType}, while Home has no
     * arguments and stays plain home.
     */
    val routeNameWithArgument = routeName + argumentTypes.joinToString("") { "/{${it.first}}" }
    /**
     * Typing isTypeArticle as BoolType makes the NavHost parse the path text true into a Boolean.
     */
    val arguments: List<NamedNavArgument> = argumentTypes.map { (name, navType) -> navArgument(name) { type = navType } }

    object Home : FindLawRoute("home")

    object VideoCourse : FindLawRoute("video_course", "isTypeArticle" to NavType.BoolType, "courseType" to NavType.StringType)

    object ArticleCourse : FindLawRoute("article_course", "title" to NavType.StringType, "pdfUrl" to NavType.StringType)
}
