/*
 * Draws one course card as a row, with a cropped 63 by 90 dp cover image on the left and a
 * ConstraintLayout on the right that VideoCourseScreenConstraintContent fills. The article entity,
 * the isCollect state and the click callback pass through unchanged. It is a ColumnScope
 * extension, so it can only be called from inside a Column.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zaltabex.module_home.db.LawArticleEntity
import com.zaltabex.module_home.utils.articleImgList

/**
 * The image slot is index modulo the list size, so with 5 images index 7 uses slot 2. This needs a
 * non-empty articleImgList and a non-negative index.
 */
@Composable
fun ColumnScope.VideoCourseCardContent(index:Int,lawArticleEntity: LawArticleEntity, isCollect: MutableState<Boolean>,onClick:(String,String)->Unit){
    Row(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){
        // Cover image picked from the built-in list, cycling by position
        Image(painter = painterResource(id = articleImgList[index % articleImgList.size]),
            contentDescription = null,
            Modifier.size(63.dp,90.dp),
            contentScale = ContentScale.Crop,
            )

        // The 8 dp start padding is the gap between the cover image and the text area.
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp)) {
            // The MutableState object itself is passed, so the caller and the callee share one
            // collect state holder.
            VideoCourseScreenConstraintContent(lawArticleEntity,isCollect,onClick)
        }
    }
}
