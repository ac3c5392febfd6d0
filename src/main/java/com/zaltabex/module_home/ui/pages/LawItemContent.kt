/*
 * Renders one lazy-list row for a law article, as a function object invoked with the item scope
 * and an index. The index selects the article from items, a cover image from articleImgList, and
 * the 1-based number shown beside the title. A ConstraintLayout to the right of the image places
 * the number, a divider, the title, a time line and a collect icon. The icon's drawable follows
 * the remembered isCollect result for the title, and tapping the icon passes the article's title
 * and pdf to onClick through noRippleClickable.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zaltabex.module_home.R
import com.zaltabex.module_home.db.LawArticleEntity
import com.zaltabex.module_home.utils.articleImgList
import com.zaltabex.module_home.utils.isCollect

/**
 * Card for one law article in the home list.
 */
internal class LawItemContent(
    private val items: MutableList<LawArticleEntity>,
    private val onClick: (String, String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be a valid position in items, because items[index] throws
        // IndexOutOfBoundsException otherwise, so the lazy list's item count must not exceed
        // items.size.
        val entity = items[index]
        // isCollect runs when this item first composes and again when another article comes to
        // its index; other recompositions keep the remembered result.
        val isShowUnCollect = remember(entity.title) {
            // The state holds isCollect's result for this title, and its value chooses the collect
            // drawable further down.
            mutableStateOf(isCollect(entity.title))
        }
        // Height is fixed at 122dp, and after the Row's 16dp padding on top and bottom, 122 - 32
        // leaves 90dp, exactly the cover image's height.
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(122.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(0xFFF7F7F7),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 5.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Images cycle by position: if articleImgList held five drawables, index 7 would
                // use entry 7 % 5 = 2. The list must not be empty, since Int % 0 throws
                // ArithmeticException.
                Image(
                    painter = painterResource(articleImgList[index % articleImgList.size]),
                    modifier = Modifier.size(63.dp, 90.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 8.dp)
                ) {
                    // Each of the six references is attached to exactly one child through
                    // constrainAs below, and the links between children use these names.
                    val (tvNum, ivLine, tvTitle, ivTime, tvLabel, ivCollect) = createRefs()

                    // Shows the position counting from 1, so index 0 displays "1".
                    Text(
                        text = (index + 1).toString(),
                        fontSize = 14.sp,
                        color = colorResource(R.color.color_333),
                        modifier = Modifier.constrainAs(tvNum) {
                            start.linkTo(parent.start)
                        }
                    )

                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .width(1.dp)
                            .background(colorResource(R.color.color_line))
                            .constrainAs(ivLine) {
                                // The divider is linked on both sides, 6dp after the number and
                                // 10dp before the title, and the title links back to it, so the
                                // number, divider and title sit in one horizontal row.
                                start.linkTo(tvNum.end, margin = 6.dp)
                                end.linkTo(tvTitle.start, margin = 10.dp)
                                centerVerticallyTo(tvNum)
                            }
                    )

                    // The title is capped at two lines with an ellipsis so long titles stay inside
                    // the fixed-height card, in the width between the divider and the card's end.
                    Text(
                        text = entity.title,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier
                            .constrainAs(tvTitle) {
                                start.linkTo(ivLine.end, margin = 10.dp)
                                // The title's vertical center matches the number's, so a two-line
                                // title extends equally above and below the number's line.
                                centerVerticallyTo(tvNum)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                    )

                    Image(
                        painter = painterResource(R.drawable.icon_time),
                        modifier = Modifier
                            .size(10.dp)
                            .constrainAs(ivTime) {
                                start.linkTo(tvNum.start)
                                // The time row hangs from the number, not the title: it starts at
                                // the number's left edge, 10dp below its bottom.
                                top.linkTo(tvNum.bottom, margin = 10.dp)
                            },
                        contentDescription = null
                    )

                    Text(
                        text = entity.time,
                        fontSize = 10.sp,
                        color = colorResource(R.color.color_888),
                        modifier = Modifier.constrainAs(tvLabel) {
                            start.linkTo(ivTime.end, margin = 3.dp)
                            // Linking both top and bottom to the icon centers the 10sp time text
                            // on the 10dp clock icon.
                            top.linkTo(ivTime.top)
                            bottom.linkTo(ivTime.bottom)
                        }
                    )

                    // A true isCollect result shows icon_collect_un_highlight, and false shows
                    // icon_collect_highlight.
                    Image(
                        painter = painterResource(
                            if (isShowUnCollect.value)
                                R.drawable.icon_collect_un_highlight else
                                R.drawable.icon_collect_highlight
                        ),
                        modifier = Modifier

                            .size(15.dp)
                            .constrainAs(ivCollect) {
                                // The 15dp icon sits in the bottom-end corner of the area right of
                                // the cover, and only this icon, not the whole card, carries the
                                // click that reports the article.
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }
                            .noRippleClickable(onClick, entity),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
