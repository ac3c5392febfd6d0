/*
 * Lays out one article row inside a ConstraintLayout scope. Title, office tag and date form a
 * vertical chain on the left, the collect icon sits at the top right, and the open button sits at
 * the bottom right. The icon's image follows isCollectState. Tapping the icon re-checks the
 * collection status, and the callback writes to that state, so the row recomposes. Tapping the
 * button sends the title and pdf to onClick.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zaltabex.module_home.R
import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Content of an article item: title, office, publish date, collect icon and the open button.
 * Resetting the scope and tracking helper changes are done by the enclosing ConstraintLayout.
 */
@Composable
internal fun ConstraintLayoutScope.VideoCourseScreenConstraintContent(
    lawArticleEntity: LawArticleEntity,
    isCollectState: MutableState<Boolean>,
    onClick: (String, String) -> Unit,
) {
    // help is the reference for the open button.
    val (title, office, time, help, collect) = createRefs()
    // SpreadInside keeps the chain's first and last items at its ends, which are the parent's top
    // and bottom, and spreads the leftover space between the three texts.
    createVerticalChain(title, office, time, chainStyle = ChainStyle.SpreadInside)
    Text(text = lawArticleEntity.title,
        style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold),
        maxLines = 2, overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .padding(top = 5.dp)
            .constrainAs(title) {
                top.linkTo(parent.top)
                bottom.linkTo(office.top)
                // preferredWrapContent wraps the text but never grows past the 10dp-to-5dp bounds.
                // A long title therefore breaks onto its two lines and then ellipsizes instead of
                // running under the icon.
                linkTo(start = parent.start, end = collect.start, startMargin = 10.dp, endMargin = 5.dp)
                width = Dimension.preferredWrapContent
            })
    Text(text = lawArticleEntity.office,
        style = TextStyle(color = Color(0xFF999999), fontSize = 10.sp, fontWeight = FontWeight.Normal),
        modifier = Modifier
            .drawBehind {
                // drawBehind comes before padding, so the rounded background covers the 6dp by 2dp
                // padding as well.
                drawRoundRect(color = Color(0xFFF5F7F9), cornerRadius = CornerRadius(4.dp.toPx()))
            }
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .constrainAs(office) {
                // Aligning to the title's start gives this tag the same 10dp left margin.
                start.linkTo(title.start)
                top.linkTo(title.bottom)
                bottom.linkTo(time.top)
            })
    // Shows the text before the first space; "A B" becomes "A". A string with no space is shown
    // whole, and split always returns at least one element, so first() never throws.
    Text(text = lawArticleEntity.publish.split(" ").first(),
        style = TextStyle(color = Color(0xFF999999), fontSize = 10.sp, fontWeight = FontWeight.Normal),
        modifier = Modifier.constrainAs(time) {
            start.linkTo(office.start)
            top.linkTo(office.bottom)
            bottom.linkTo(parent.bottom)
        })
    // Reading isCollectState.value here makes the image recompose when the click callback stores a
    // new status.
    Image(painter = painterResource(if (isCollectState.value) R.mipmap.icon_collect_sel else R.mipmap.icon_collect_nor),
        contentDescription = null,
        modifier = Modifier.constrainAs(collect) {
            // The icon's top lines up with the title's first line, and the icon is pinned to the
            // right edge.
            top.linkTo(title.top)
            end.linkTo(parent.end)
        }.noRippleClickableModifier(lawArticleEntity, isCollectState))
    // background is applied before padding, so the colored pill includes the 12dp by 5dp padding.
    Text(text = "点击查看",
        style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Normal),
        modifier = Modifier.background(Color(0xFF2ABE9D), shape = RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp)
            .constrainAs(help) {
                // The button is anchored to the bottom-right corner on its own and is not part of
                // the chain.
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }.noRippleClickableOpenModifier(onClick, lawArticleEntity))
}
