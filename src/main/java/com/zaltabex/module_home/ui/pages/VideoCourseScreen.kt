/*
 * Shows a list screen that holds either law articles, loaded through HomeModel, or video courses
 * from a static list, picked by isTypeArticle and narrowed by courseType. A LaunchedEffect starts
 * the load, and collectAsState recomposes the screen whenever lawArticleFlow emits. A green header
 * sits above a LazyColumn. The same onClick callback goes to the back icon and to every row, so
 * one handler answers all of the screen's actions.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zaltabex.module_home.R
import com.zaltabex.module_home.model.HomeModel
import com.zaltabex.module_home.utils.lawVideoCourseList

@Composable
fun VideoCourseScreen(isTypeArticle: Boolean, courseType: String, onClick: (String, String) -> Unit) {
    // viewModel() returns the HomeModel held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same instance and its loaded data.
    val homeModel: HomeModel = viewModel()
    // Stays null until the flow holds a list, and in article mode nothing is listed while it is
    // null.
    val lawArticleValue by homeModel.lawArticleFlow.collectAsState()

    // The collection page shows the collected articles instead of a category
    LaunchedEffect(isTypeArticle, courseType) {
        // This effect runs on first composition and whenever the flag or the course type changes.
        // "myCollection" loads collected articles; any other courseType is used as a category
        // name.
        if (courseType == "myCollection") {
            homeModel.getLatestLawArticleDataByType(true)
        } else {
            homeModel.getLawArticleDataByType(courseType)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 44dp band in the header's colour above the 44dp bar makes an 88dp green block at the
        // top of the screen.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFF32B593))
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFF32B593))
        ) {
            val (arrow, title) = createRefs()
            // takeIf yields null only for "myCollection", so the elvis swaps in the fixed
            // collection label; any other type, such as a category name, is shown as it is.
            Text(
                text = courseType.takeIf { it != "myCollection" } ?: "我的收藏",
                modifier = Modifier.constrainAs(title) {
                    centerTo(parent)
                },
                style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            )
            // Padding placed after size shrinks the drawn icon to 14dp inside a 24dp box, and the
            // constraints pin it to the bar's start, centred vertically.
            Image(painter = painterResource(id = R.mipmap.icon_menu_back), contentDescription = null, modifier = Modifier
                .size(24.dp)
                .padding(5.dp)
                .constrainAs(arrow) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                // Back reports "back", which the route's handler answers by going back.
                .let { NoRippleClickable(onClick)(it) }
            )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            if (isTypeArticle) {
                // An empty list gives zero items; each item is built by index from the whole list.
                lawArticleValue?.let {
                    // Each card's collect icon toggles the stored collection; 点击查看 passes the
                    // article's title and pdf on.
                    items(it.size, itemContent = { index -> VideoCourseItemContent(it, onClick)(this, index) })
                }

            } else {
                // This is an exact, case-sensitive match run on every recomposition, so a type
                // naming no category, "myCollection" included, leaves the list empty.
                val videoCourse = lawVideoCourseList.filter { it.categoryName == courseType }
                items(videoCourse) {
                    // The cover, then the name and the play button, which passes the name and
                    // the url on.
                    Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(110.dp)) {
                        // The 150×100dp cover is cropped to fill its box, leaving 10dp of the
                        // 110dp row height free.
                        Image(painter = painterResource(id = it.resId), contentDescription = null,
                            modifier = Modifier.size(150.dp, 100.dp), contentScale = ContentScale.Crop)
                        // fillMaxSize here takes only the width the cover leaves in the Row.
                        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                            // The layout's own scope is passed on so the helper can place its
                            // parts within this ConstraintLayout.
                            VideoCourseTitleAndButton(this, it, onClick)
                        }
                    }
                }
            }
        }
    }
}
