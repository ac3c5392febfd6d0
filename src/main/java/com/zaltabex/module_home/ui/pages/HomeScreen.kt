/*
 * Renders the home page as a full-screen background image with a column stacked over it holding a
 * banner, a four-column grid of menu icons, a section heading and a list of the latest law
 * articles. The article list comes from HomeModel's latestLawArticleFlow, and rows appear only
 * once that value is non-null. A one-time effect asks the model to load the articles. Clicks from
 * both the grid and the list leave through the single onClick callback, so the caller decides
 * where to navigate.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zaltabex.module_home.R
import com.zaltabex.module_home.model.HomeModel
import com.zaltabex.module_home.utils.FindLawRoute
import com.zaltabex.module_home.utils.homeMenuItemList

/**
 * The model defaults to viewModel(), which returns the instance held by the current
 * ViewModelStoreOwner, so recompositions reuse one model unless a caller passes its own.
 */
@Composable
fun HomeScreen(model: HomeModel = viewModel(), onClick: (String, String) -> Unit) {
    // Each new value emitted by the flow recomposes this screen, and the list below reads the
    // latest value.
    val lawArticleEntityValue by model.latestLawArticleFlow.collectAsState()
    // Keyed on the constant Unit, so the load starts once when HomeScreen enters composition, not
    // on every recomposition; it runs again only after the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        model.getLatestLawArticleDataByType(false)
    }

    // Box draws its children in order, so the background image is painted first and the column
    // sits on top of it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.mipmap.icon_home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes before fillMaxWidth, so the width is measured inside the 16dp margins,
            // and the height is that width divided by 2.2715232; a 360dp screen gives 328dp wide
            // by about 144dp tall.
            Image(
                painter = painterResource(id = R.mipmap.icon_home_banner),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 88.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(2.2715232f),
                contentScale = ContentScale.FillBounds,
            )

            // Fixed(4) splits the width into four equal columns, and each cell's aspectRatio(1.0f)
            // makes it square, so a 360dp width yields 90dp cells.
            LazyVerticalGrid(
                modifier = Modifier.padding(top = 16.dp),
                columns = GridCells.Fixed(4),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The same onClick serves both lists. Menu items pass (VideoCourse's route name,
                // label), while articles pass their (title, pdf), so the caller must accept both
                // shapes.
                items(homeMenuItemList) { item ->
                    Box(
                        modifier = Modifier
                            .clickable {
                                // For each menu item, first is the label sent as the second
                                // argument and second is the drawable resource id drawn below.
                                onClick(FindLawRoute.VideoCourse.routeName, item.first)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = item.second),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.0f)
                                .padding(horizontal = 2.dp),
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }
            }

            Text(
                text = "新法速递",
                modifier = Modifier.padding(top = 20.dp, start = 16.dp),
                style = TextStyle(
                    color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium
                )
            )

            LazyColumn(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(bottom = 20.dp)
            ) {
                // A null value adds no rows. Keys come from item.id, so ids must be unique within
                // the list, because LazyColumn rejects duplicate keys.
                lawArticleEntityValue?.let { list ->
                    items(
                        list.size,
                        key = LawItemKey({ _, item -> item.id }, list),
                        contentType = LawItemContentType(list),
                        itemContent = { index -> LawItemContent(list.toMutableList(), onClick)(this, index) }
                    )
                }
            }
        }
    }
}
