/*
 * Renders a scrollable page of course tiles drawn over a background image and reports each tap to
 * the caller through one callback that carries a fixed Chinese label. A Box stacks the background
 * under a Column, which holds a white card with one large tile beside two stacked tiles, a heading
 * over a two-by-two grid of image buttons, and a heading over a wide banner. Nothing is stored or
 * loaded here, and what each label opens is left entirely to the caller.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltabex.module_home.R
import com.zaltabex.module_home.utils.noRippleClickable

/**
 * onClick runs only from the tap handlers below, never during composition. The label is its only
 * argument, so two tiles sending the same text cannot be told apart by the caller.
 */
@Composable
fun LawVideoScreen(onClick: (String) -> Unit) {
    // Because the Box scrolls vertically, its children get an unbounded height, and the Box takes
    // the height of its tallest child rather than the screen's height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        // This is declared before the Column, so it is drawn underneath it. FillBounds stretches
        // the picture to the Box without keeping its aspect ratio.
        Image(
            painter = painterResource(R.mipmap.icon_home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // All content starts 88dp below the top of the scrolling Box. Each following child is
        // placed below the previous one in declaration order.
        Column(
            modifier = Modifier.padding(top = 88.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 212dp height sets the size of every tile inside the card, because the
            // inner row and column only fill the height they are given.
            Card(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(212.dp),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 10.dp
                )
            ) {
                // With 15dp padding above and below, 182dp is left for the title and the tile row.
                Column(
                    modifier = Modifier
                        .padding(vertical = 15.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "推荐课程",
                        modifier = Modifier
                            .padding(start = 15.dp),
                        style = TextStyle(
                            color = Color(0xFF212121),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    // fillMaxSize gives the row whatever height remains after the title and the
                    // 12dp top padding. The large tile and the stacked column are 11dp apart.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 12.dp)
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(11.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The height fills the row, and the width follows from the 81:74 ratio.
                        // For example, a 140dp row gives a width of 140 × 81 / 74 ≈ 153dp.
                        Image(
                            painter = painterResource(R.mipmap.aa_btn_falvzixun),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(81f / 74f)
                                .noRippleClickable {
                                    onClick("法律课程")
                                },
                            contentScale = ContentScale.FillBounds
                        )
                        // This column is measured after the large tile, so it receives the width
                        // left after that tile and the 11dp gap.
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // weight is only available inside ColumnScope, which is why this
                            // modifier is built here. Both images share it and split the column
                            // height equally after the 10dp gap, so a 140dp column gives each
                            // image (140 − 10) / 2 = 65dp.
                            val weightedModifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)

                            // Appending noRippleClickable builds a new chain, so each image keeps
                            // its own handler while sharing the size rules.
                            Image(
                                painter = painterResource(R.mipmap.aa_btn_jishizixun),
                                contentDescription = null,
                                modifier = weightedModifier.noRippleClickable {
                                    // The banner at the bottom of the page sends this same label.
                                    onClick("法律小知识")
                                },
                                contentScale = ContentScale.FillBounds
                            )
                            Image(
                                painter = painterResource(R.mipmap.aa_btn_jingdiananliku),
                                contentDescription = null,
                                modifier = weightedModifier.noRippleClickable {
                                    onClick("经典案例课程")
                                },
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }
            }
            Text(
                text = "精品课程",
                modifier = Modifier
                    .padding(start = 25.dp)
                    .padding(top = 20.dp),
                style = TextStyle(
                    color = Color(0xFF212121),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // The images keep their own painter size with the default Fit scaling. SpaceEvenly
            // puts equal gaps before, between and after them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.mipmap.aa_btn_yanqihuankuan),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable {
                        onClick("婚姻家庭")
                    }
                )
                Image(
                    painter = painterResource(R.mipmap.aa_btn_zhaiwujianmian),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable {
                        onClick("劳动法")
                    }
                )
            }
            // This row repeats the grid layout, with 12dp above it instead of 20dp, so that it
            // sits closer to the first row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.mipmap.aa_btn_tingzhicuishou),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable {
                        onClick("继承法")
                    }
                )
                Image(
                    painter = painterResource(R.mipmap.aa_btn_fenqihuankuan),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable {
                        onClick("侵权责任")
                    }
                )
            }
            Text(
                text = "法律大讲堂",
                modifier = Modifier
                    .padding(start = 25.dp)
                    .padding(top = 20.dp),
                style = TextStyle(
                    color = Color(0xFF212121),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // The banner is inset 20dp on each side and has a fixed 130dp height. FillBounds
            // stretches the picture to that box whatever the screen width.
            Image(
                painter = painterResource(R.mipmap.aa_banner_falvzixun),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(130.dp)
                    .noRippleClickable {
                        onClick("法律小知识")
                    },
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
