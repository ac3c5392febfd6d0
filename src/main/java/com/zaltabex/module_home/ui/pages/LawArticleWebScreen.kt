/*
 * Shows a scrollable list of article cards read from the home view model, drawn over a full-screen
 * background image. The composable collects `newsArticleFlow` as state, so each new list it emits
 * recomposes the screen. Each card loads the item's cover with Coil and shows its title. Its
 * button passes the item's title and `article_link` to `PrivacyWebActivity.start`. The only shared
 * state is that collected list and the current `Context`, which both the image requests and the
 * click handlers use.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.module_home.R
import com.zaltabex.module_home.model.HomeModel

/**
 * The `viewModel()` default returns the `HomeModel` scoped to the nearest ViewModelStoreOwner, so
 * screens under the same owner share one instance; callers may instead pass their own model.
 */
@Composable
fun LawArticleWebScreen(
    model: HomeModel = viewModel()
) {
    // The `by` delegate reads the current list on every recomposition. Calling `collectAsState()`
    // with no initial value starts from the flow's current value.
    val newsArticles by model.newsArticleFlow.collectAsState()
    // The context is read once here and captured by both the Coil request builders and the button
    // click lambdas below.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box, so it sits beneath everything else; `FillBounds` stretches
        // the image to the screen without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.mipmap.icon_home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // `fillMaxWidth` followed by `wrapContentWidth(CenterHorizontally)` centres the fixed
        // header text across the screen; at 55dp from the top it falls in the band the white sheet
        // leaves uncovered.
        Text(
            text = "法律文章",
            modifier = Modifier
                .padding(top = 55.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        )

        // Because the white sheet starts 104dp from the top, only that top band of the background
        // image stays visible, with the header inside it.
        Column(
            modifier = Modifier
                .padding(top = 104.dp)
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // `spacedBy(12.dp)` puts gaps only between cards, and the 20dp bottom content padding
            // keeps the last card off the bottom edge when scrolled to the end.
            LazyColumn(

                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                contentPadding = PaddingValues(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // When the list is empty no items are emitted, so the white sheet stays blank and
                // shows no placeholder or loading indicator.
                if (newsArticles.isNotEmpty()) {
                    items(newsArticles) {
                        // The card height is fixed at 122dp, and the Row's 16dp padding on each
                        // side leaves 122 − 2×16 = 90dp of content height, which exactly fits the
                        // 90dp-tall cover image.
                        Card(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(122.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = Color(0xFFF7F7F7)
                            ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // A new request is built each time this item recomposes.
                                // `crossfade(true)` fades the loaded cover in instead of swapping
                                // it abruptly.
                                val request = ImageRequest.Builder(context)
                                    .data(it.cover)
                                    .crossfade(true)
                                    .build()
                                // `FillBounds` forces every cover into a 63×90dp box regardless of
                                // its own proportions, and the clip rounds its corners to 8dp.
                                AsyncImage(
                                    model = request,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(63.dp, 90.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentScale = ContentScale.FillBounds
                                )
                                // Fills the Row's remaining width and height so the constraints
                                // below can pin the button to the card's bottom-right corner.
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(start = 8.dp),

                                    ) {
                                    val (mTitle, mLook) = createRefs()
                                    // The title is bounded by the parent's start, the parent's end
                                    // minus 16dp, and the top of the button. With
                                    // `fillToConstraints` its width follows those bounds, so long
                                    // titles wrap and are cut with an ellipsis after two lines.
                                    Text(
                                        text = it.title,
                                        modifier = Modifier
                                            .padding(start = 10.dp, top = 5.dp)
                                            .constrainAs(mTitle) {
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end, margin = 16.dp)
                                                top.linkTo(parent.top, margin = 4.dp)
                                                bottom.linkTo(mLook.top)
                                                width = Dimension.fillToConstraints
                                            },
                                        style = TextStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        ), overflow = TextOverflow.Ellipsis, maxLines = 2
                                    )
                                    // The transparent container colour leaves only the label
                                    // visible. The button fills the width and then wraps its
                                    // content at `End`, and its constraints place it at the
                                    // bottom-end of the layout.
                                    Button(
                                        onClick = {
                                            PrivacyWebActivity.start(
                                                context,
                                                it.title,
                                                it.article_link
                                            )
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentWidth(Alignment.End)
                                            .constrainAs(mLook) {
                                                end.linkTo(parent.end)
                                                bottom.linkTo(parent.bottom)
                                            },
                                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                                    ) {
                                        // The label uses a 10sp medium-weight style with its
                                        // colour taken from `TitleTextColor`.
                                        Text(
                                            text = "查看", style = TextStyle(
                                                color = TitleTextColor,
                                                fontSize = 10.sp,
                                                fontWeight = FontWeight.W500
                                            )
                                        )
                                    }
                                }


                            }
                        }
                    }
                }

            }
        }
    }

}
