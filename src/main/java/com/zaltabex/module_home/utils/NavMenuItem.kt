/*
 * Defines a closed set of four navigation destinations. Each pairs a route string and a label with
 * an icon pair, ordered with the _sel resource first and the _nor resource second.
 */
package com.zaltabex.module_home.utils

import com.zaltabex.module_home.R

/**
 * icons defaults to null, so a subtype may leave it out; all four objects shown here supply one.
 */
sealed class NavMenuItem(val routeName:String,val title:String,val icons: Pair<Int,Int>? = null){

    object Home: NavMenuItem("home_screen","首页", R.mipmap.icon_sy_sel to R.mipmap.icon_sy_nor)
    object LawArticle : NavMenuItem("law_article_screen","法律库", R.mipmap.icon_flk_sel to R.mipmap.icon_flk_nor)
    object LawVideo : NavMenuItem("law_video_screen","法律咨询", R.mipmap.icon_flzx_sel to R.mipmap.icon_flzx_nor)
    object Mine : NavMenuItem("mine_screen","我的", R.mipmap.icon_wd_sel to R.mipmap.icon_wd_nor)

}
