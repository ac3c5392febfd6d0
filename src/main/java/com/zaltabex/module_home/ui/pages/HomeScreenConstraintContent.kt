/*
 * Lays out one law article card inside a ConstraintLayoutScope: a two-line title, the issuing
 * office inside a dashed rounded outline, the publish value, a collect icon and a "点击查看" button.
 * On each composition it resets the scope, creates five references and a vertical chain, and
 * constrains each child against them. The icon reads the shared isCollect state and rewrites it
 * from the checkCollectionStatus callback. The button passes the current Context and the article
 * title to onClick. After all constraints are declared, the scope's helper hash is compared with
 * the caller's value to report changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaltabex.module_home.ui.pages

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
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
import com.zaltabex.module_home.utils.checkCollectionStatus

/**
 * describe 使用 ConstraintLayout 约束式布局排列标题、机关、日期、收藏图标与查看按钮
 **/
@Composable
fun ConstraintLayoutScope.HomeScreenConstraintContent(
    helpersHashCode: Int,
    onHelpersChanged: () -> Unit,
    lawArticleEntity: LawArticleEntity,
    isCollect: MutableState<Boolean>,
    onClick: (Context, String?) -> Unit
) {
    // Clears the references and helpers declared by the previous composition so the ones below are
    // built fresh rather than added on top.
    reset()
    // Destructuring order fixes which reference each child gets, so reordering these names changes
    // the layout.
    val (titleRef, officeRef, dateRef, showRef, collectRef) = createRefs()
    // 创建垂直链：title -> office -> date
    createVerticalChain(titleRef, officeRef, dateRef, chainStyle = ChainStyle.SpreadInside)
    Text(
        text = lawArticleEntity.title,
        modifier = Modifier
            .padding(top = 5.dp)
            .constrainAs(titleRef) {
                // The title sits below the icon, and its end links to the icon's start while the
                // icon's start links back to the title's end, so the two are paired horizontally.
                top.linkTo(collectRef.bottom, margin = 5.dp)
                start.linkTo(parent.start, margin = 10.dp)
                end.linkTo(collectRef.start)
                height = Dimension.wrapContent
            },
        style = TextStyle(
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    Text(
        text = lawArticleEntity.office,
        modifier = Modifier
            .drawBehind {
                // The stroke is 1px white, and the dash pattern draws 2px then skips 4px.
                val paint = android.graphics.Paint().apply {
                    isAntiAlias = true
                    color = android.graphics.Color.WHITE
                    style = android.graphics.Paint.Style.STROKE
                    strokeWidth = 1f
                }
                paint.pathEffect = android.graphics.DashPathEffect(floatArrayOf(2f, 4f), 0f) // 可选：虚线
                drawIntoCanvas {
                    // The rectangle is inset by 1px on every side so the 1px stroke stays inside
                    // the bounds; for a 100 by 30 pixel box it spans 1..99 by 1..29, with 10px
                    // corner radii.
                    it.nativeCanvas.drawRoundRect(
                        1f, 1f, size.width - 1f, size.height - 1f,
                        10f, 10f, paint
                    )
                }
            }
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .constrainAs(officeRef) {
                // drawBehind comes before padding in the chain, so the outline surrounds the text
                // together with its 6dp and 2dp padding.
                top.linkTo(titleRef.bottom)
                start.linkTo(titleRef.start)
                end.linkTo(dateRef.start, margin = 10.dp)
                width = Dimension.wrapContent
            },
        style = TextStyle(
            color = Color(0xFF999999),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
        ),
    )
    // Only the part before the first space is shown: "a b" shows "a", a value with no space is
    // shown whole, and an empty value shows an empty string without throwing.
    Text(
        text = lawArticleEntity.publish.split(" ").first(),
        modifier = Modifier
            .constrainAs(dateRef) {
                start.linkTo(parent.start, margin = 5.dp)
                top.linkTo(officeRef.bottom)
                bottom.linkTo(parent.bottom)
            },
        style = TextStyle(
            color = Color(0xFF999999),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
        ),
    )

    // Reading isCollect.value here makes the icon recompose and swap images whenever the state
    // changes.
    Image(
        painter = painterResource(id = if (isCollect.value) R.mipmap.icon_collect_sel else R.mipmap.icon_collect_nor),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(collectRef) {
                top.linkTo(parent.top, margin = 2.dp)
                start.linkTo(titleRef.end)
                end.linkTo(parent.end)
            }.composed {
                // remember inside composed keeps one interaction source per element across
                // recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource, // 关键：禁用水波纹
                    indication = null, onClick = {
                        checkCollectionStatus(lawArticleEntity.title) {
                            // The callback's result is written back into the shared state, which
                            // picks the selected or normal icon on the next recomposition.
                            isCollect.value = it
                        }
                    })
            }
    )


    Text(
        text = "点击查看",
        modifier = Modifier
            .background(Color(0xFF2ABE9D), RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp)

            .constrainAs(showRef) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }.composed {
                // The Context is read inside composed because only composable code can read
                // LocalContext, and onClick needs it.
                val context = LocalContext.current
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null, onClick = {
                        onClick(context, lawArticleEntity.title)
                    })
            },
        style = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        ),
    )


    // The helper hash is compared only after every reference, chain and constraint above has been
    // declared; when it differs, the caller is told through onHelpersChanged.
    if (this.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}
