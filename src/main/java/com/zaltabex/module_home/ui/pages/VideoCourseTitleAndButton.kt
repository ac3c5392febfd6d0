/*
 * Places a video course's title and play button inside a ConstraintLayout that the caller owns.
 * The title sits at the top and the button is pinned to the bottom-right corner. Pressing the
 * button passes the entity's videoName and url to onClick, in that order. The scope is taken as a
 * parameter rather than as a receiver, so the caller must call this from within a ConstraintLayout
 * content block and pass its own scope in.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zaltabex.module_home.R
import com.zaltabex.module_home.utils.VideCourseEntity

@Composable
fun VideoCourseTitleAndButton(scope:ConstraintLayoutScope,entity: VideCourseEntity,onClick: (String, String) -> Unit){
    with(scope) {
        // Both references are created in the same call because the title constrains itself against
        // the button's top.
        val (title, button) = createRefs()

        Text(
            text = entity.videoName,
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp)
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 4.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    // With both its top and its bottom linked, the title is placed between the
                    // parent's top and the button's top under the default bias, instead of being
                    // stacked directly on the button.
                    bottom.linkTo(button.top)
                    // fillToConstraints stretches the width from the parent start to 16 dp before
                    // the end, so the two-line limit and the ellipsis apply at that fixed width
                    // rather than at the text's natural width.
                    width = Dimension.fillToConstraints
                },
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 14.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Bold
            ),
        )
        // fillMaxWidth followed by wrapContentWidth(End) lets the button span the row while its
        // content sits at the right. The transparent container leaves only the 60 dp image
        // visible.
        Button(
            onClick = { onClick(entity.videoName, entity.url) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.End)  // 设置按钮的水平对齐方式为右对齐
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            content = {
                // 在Button上添加一个图片
                Image(
                    painter =
                    painterResource(id = R.drawable.course_video_btn),
                    contentDescription = "按钮内的图片", // 图片的内容描述，用于无障碍支持
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(60.dp)
                )
            }
        )

    }
}
