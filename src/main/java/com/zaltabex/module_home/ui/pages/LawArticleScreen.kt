/*
 * Draws a law library page with a background image, a centered title and, below it, a white row.
 * The row holds a fixed-width list of law types on the left and the articles of the selected type
 * on the right. The type list is fetched from HomeModel when the screen enters composition.
 * Articles arrive through the model's lawArticleFlow, which the right list reads as state and
 * redraws on each new value. Tapping a type stores its index, asks the model to load that type and
 * scrolls the articles back to the top; tapping an article passes its title and pdf to onClick.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaltabex.module_home.R
import com.zaltabex.module_home.model.HomeModel
import com.zaltabex.module_home.utils.noRippleClickable
import kotlinx.coroutines.launch

/**
 * homeModel defaults to the ViewModel of the current owner, and onClick receives an article's
 * title first and its pdf second.
 */
@Composable
fun LawArticleScreen(
    homeModel: HomeModel = viewModel(),
    onClick: (String, String) -> Unit
) {
    // This scope is tied to the composition and runs the tap handler, because animateScrollToItem
    // is a suspend call and must come after the load call returns.
    val coroutineScope = rememberCoroutineScope()
    // Only the right-hand list holds this state, so a type tap can reset that list's scroll
    // without touching the type list.
    val state = rememberLazyListState()
    val lawArticleValue = homeModel.lawArticleFlow.collectAsState()
    // The type list is only remembered, not saved, so it is refilled by the effect below whenever
    // the screen is composed again.
    val lawTypes = remember { mutableStateOf(listOf<String>()) }
    // The selected index is saveable, so it outlives recreation while the type list is fetched
    // anew.
    val currentTypeIndex = rememberSaveable { mutableStateOf(0) }
    // The Unit key runs this once per entry into composition, and the types are set before the
    // lookup so the index reads the fresh list.
    LaunchedEffect(Unit) {
        lawTypes.value = homeModel.getLawArticleTypeList()
        // Loads the selected type: the first at start (index 0), the tapped one on coming back.
        homeModel.getLawArticleDataByType(lawTypes.value[currentTypeIndex.value])
    }
    // TopStart stacking lays every child from the top edge, so the title and the row use top
    // padding of 55 dp and 104 dp to sit over the image.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.mipmap.icon_home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = "法律库",
            modifier = Modifier
                .padding(top = 55.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
        // The row starts 104 dp down and fills the rest of the screen with white, covering the
        // lower part of the background.
        Row(
            modifier = Modifier
                .padding(top = 104.dp)
                .fillMaxSize()
                .background(Color.White)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(100.dp)
            ) {
                // The selected cell is white like the article panel and the others are light gray,
                // so the active tab looks joined to the list beside it.
                itemsIndexed(lawTypes.value) { index, item ->
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .background(
                                if (currentTypeIndex.value == index) {
                                    Color.White
                                } else {
                                    Color(0xfff7f7f7)
                                }
                            )
                            .padding(14.dp)
                            .noRippleClickable {
                                // The index is set before the coroutine so the highlight changes
                                // at once, not after the load.
                                currentTypeIndex.value = index
                                coroutineScope.launch {
                                    homeModel.getLawArticleDataByType(item)
                                    // The scroll waits for the load, so the new list starts at its
                                    // first item.
                                    state.animateScrollToItem(0)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item,
                            color = if (currentTypeIndex.value == index) {
                                Color(0xff32b593)
                            } else {
                                Color(0xff999999)
                            },
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            // weight(1f) gives this list all the width left after the 100 dp type column.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 10.dp)
                    .weight(1f),
                state = state
            ) {
                // Before the flow emits a list, the value is null and no rows are drawn.
                lawArticleValue.value?.let {
                    itemsIndexed(it) { index, entity ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .padding(start = 20.dp, end = 30.dp)
                                .noRippleClickable {
                                    // The title and pdf of the tapped entity go to the caller,
                                    // which decides how to open it.
                                    onClick(entity.title, entity.pdf)
                                }
                        ) {
                            Text(
                                text = entity.title,
                                style = TextStyle(
                                    color = Color(0xff666666),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // Only the part of publish before the first space is shown; a value "A
                            // B" becomes "A" plus the office, and a value without a space is kept
                            // whole.
                            Text(
                                text = "${entity.publish.split(" ").first()} ${entity.office}",
                                modifier = Modifier.padding(top = 3.dp),
                                style = TextStyle(
                                    color = Color(0xff999999),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}
