/*
 * Composables for a vertical timeline and a video thumbnail card. TimelineNode and TimelineNode2
 * each wrap caller content in a Box whose drawBehind paints, under that content, a dashed
 * connector line, a filled circle with an optional stroke, and then either the verse number with
 * an optional notes icon or a tinted icon. The content lambda receives a Modifier padded past the
 * circle so the caller's layout sits to its right. The two MessageBubble functions wrap content in
 * a Card, one elevated and filling the width and one transparent and wrapping it.
 * newThemeListViewVideoComponent stacks a title row and a play button over an image loaded
 * asynchronously.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.modell.video.videoData

/**
 * Holds no fields, so the composables depend only on their arguments and any instance can be used.
 */
class TimelineView {

    @Composable
    fun MessageBubble(modifier: Modifier, containerColor: Color, contentText: @Composable () -> Unit) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 90.dp)
                .padding(end = 15.dp)
            ,
            shape = RoundedCornerShape(6.dp),
            backgroundColor = containerColor,
            elevation = 4.dp,
        ) {
            contentText()
        }
    }
    @Composable
    fun TimelineNode(
        position: TimelineNodePosition,
        circleParameters: CircleParameters,
        lineParameters: LineParameters? = null,
        contentStartOffset: Dp = 16.dp,
        spacer: Dp = 24.dp,
        content: @Composable BoxScope.(Modifier) -> Unit,
        datas:verse,
        isNotesAdded:Boolean
    ) {

        // The same style is used both to measure and to draw the number, so the centring offsets
        // match the drawn text.
        val textStyle = TextStyle(
            color = Color.White,
            fontSize = 12.sp
        )


        val textMeasurer = rememberTextMeasurer()

        // The shown number is verse_num plus one, so a verse_num of 0 displays as "1".
        val dayText = "${datas.verse_num+1}"
        // Keyed on the displayed number, so the text is measured again only when the verse
        // changes; the style never changes between recompositions.
        val textLayoutResult: TextLayoutResult = remember(datas.verse_num+1) {
            textMeasurer.measure(dayText, textStyle)
        }

        // painterResource is composable, so it is resolved here and captured by the draw lambda
        // rather than called inside drawBehind.
        val notesIcon = painterResource(R.drawable.notes_icon_versereadscreen)

        // drawBehind works in the Box's own coordinates with the origin at the top-left, so the
        // circle centre is (radius, radius) and the line runs down from the circle's bottom at x =
        // radius.
        Box(
            modifier = Modifier
                .animateContentSize(
                    animationSpec = tween(500)
                )
                .wrapContentSize()
                .drawBehind {
                    // Converted with the draw scope's density; every later offset is in pixels.
                    val circleRadius = circleParameters.radius.toPx()
                    // draw line
                    lineParameters?.let { parameters ->
                        drawLine(
                            brush = parameters.brush,
                            start = Offset(circleRadius, circleRadius * 2f),
                            end = Offset(
                                circleRadius,
                                when (position) {
                                    // The line starts at the circle's bottom (2 × radius). For the
                                    // LAST node it stops at half the node height rather than at
                                    // the bottom edge, so it does not run on toward a following
                                    // node.
                                    TimelineNodePosition.LAST -> size.height / 2f
                                    else -> size.height
                                }
                            ),
                            strokeWidth = parameters.strokeWidth.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(10f, 10f), 0f
                            )
                        )
                    }
                    // draw the circle background
                    drawCircle(
                        color = circleParameters.backgroundColor,
                        radius = circleRadius,
                        center = Offset(circleRadius, circleRadius)
                    )
                    // draw the circle stroke
                    circleParameters.stroke?.let { stroke ->

                        val strokeSize = stroke.width.toPx()
                        // The radius is reduced by half the stroke width so the ring lies inside
                        // the filled circle. For example, with a radius of 20px and a 4px stroke,
                        // the ring is drawn at 18px and its outer edge is at 20px.
                        drawCircle(
                            color = stroke.color,
                            radius = (circleRadius - (strokeSize / 2)),
                            center = Offset(circleRadius, circleRadius),
                            style = Stroke(
                                width = strokeSize
                            )

                        )
                    }


                    val verseText = "${datas.verse_num + 1}"

                    // The text is centred on the circle centre by subtracting half the measured
                    // size, halved with integer division. For example, with a radius of 30px and
                    // text 14px wide, x = 30 − 7 = 23.
                    drawText(
                        textMeasurer = textMeasurer,
                        text = verseText,
                        topLeft = Offset(
                            x = circleRadius - textLayoutResult.size.width / 2,
                            y = circleRadius - textLayoutResult.size.height / 2
                        ),
                        style = textStyle
                    )

                    // The icon is 23 × 25dp and is centred horizontally on the line's x. Its top
                    // edge is a quarter of the way down the node.
                    if (isNotesAdded) {
                        val iconHeight = 25.dp.toPx()
                        val iconwidth = 23.dp.toPx()
                        // The canvas transform is shifted by hand here and shifted back by the
                        // same amounts after drawing, which leaves the draw transform as it was
                        // found.
                        drawContext.transform.translate(
                            left = (circleRadius -  iconwidth / 2),
                            top = (size.height/4)
                        )
                        // Painter.draw paints at the current origin, so the translation above
                        // decides where the icon appears.
                        with (notesIcon) {
                            draw(size = Size(iconwidth, iconHeight))
                        }
                        drawContext.transform.translate(
                            left = -(circleRadius - iconwidth / 2),
                            top = -(size.height/4)
                        )
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The minimum height equals the circle diameter, so a short node never clips its
            // circle. The start padding is the diameter plus contentStartOffset; for example, a
            // radius of 12dp with the default 16dp gives 40dp. The LAST node gets 10dp bottom
            // padding instead of spacer.
            content(
                Modifier
                   .defaultMinSize(minHeight = circleParameters.radius * 2)
                    .padding(
                        // pass the start padding to the composable
                        start = circleParameters.radius * 2 + contentStartOffset,
                        // same with bottom, if the node is last
                        // don't apply the space
                        bottom = when (position) {
                            TimelineNodePosition.LAST -> 10.dp
                            else -> spacer
                        }
                    )
            )
        }

    }



    /**
     * This variant draws an icon in place of the verse number. For the LAST node the line's end
     * equals its start point (2 × radius), so no segment is visible below the last circle.
     */
    @Composable
    fun TimelineNode2(
        position: TimelineNodePosition,
        circleParameters: CircleParameters,
        lineParameters: LineParameters? = null,
        contentStartOffset: Dp = 16.dp,
        spacer: Dp = 32.dp,
        content: @Composable BoxScope.(Modifier) -> Unit,
        iconColor:Color

    ) {

        // Resolved during composition. A null icon id leaves the circle without an icon.
        val circleIcon = circleParameters.icon?.let { painterResource(it) }

        Box(
            modifier = Modifier
                .animateContentSize(
                    animationSpec = tween(500)
                )
                .wrapContentSize()
                .drawBehind {
                    val circleRadius = circleParameters.radius.toPx()
                    // draw line
                    lineParameters?.let { parameters ->
                        drawLine(
                            brush = parameters.brush,
                            start = Offset(circleRadius, circleRadius * 2f),
                            end = Offset(
                                circleRadius,
                                when (position) {
                                    TimelineNodePosition.LAST -> circleRadius * 2f
                                    else -> size.height
                                }
                            ),
                            strokeWidth = parameters.strokeWidth.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(10f, 10f), 0f
                            )
                        )
                    }
                    // draw the circle background
                    drawCircle(
                        color = circleParameters.backgroundColor,
                        radius = circleRadius,
                        center = Offset(circleRadius, circleRadius)
                    )
                    // draw the circle stroke
                    circleParameters.stroke?.let { stroke ->

                        val strokeSize = stroke.width.toPx()
                        drawCircle(
                            color = Color.Transparent,
                            radius = (circleRadius - (strokeSize / 2)),
                            center = Offset(circleRadius, circleRadius),
                            style = Stroke(
                                width = strokeSize
                            )

                        )
                    }

                    if (circleIcon != null) {
                        // withTransform restores the previous transform when its block ends, so no
                        // reverse translate is needed here.
                        withTransform({
                            // The icon is centred using its intrinsic size in pixels. For example,
                            // with a radius of 20px and a 24px icon, it is shifted by 8px in each
                            // direction.
                            translate(
                                left = (circleRadius - circleIcon.intrinsicSize.width / 2f),
                                top = (circleRadius - circleIcon.intrinsicSize.height / 2f)
                            )
                        }) {
                            with (circleIcon) {
                                // The icon is drawn at its intrinsic size, and ColorFilter.tint
                                // recolours it with iconColor whatever its colours in the
                                // resource.
                                draw(size = this.intrinsicSize, colorFilter = ColorFilter.tint(iconColor))
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The start padding puts the content past the circle diameter plus offset. Unlike
            // TimelineNode, no minimum height is set, so the node's height follows the content.
            content(
                Modifier
                    .padding(
                        // pass the start padding to the composable
                        start = circleParameters.radius * 2 + contentStartOffset,
                        bottom = when (position) {
                            TimelineNodePosition.LAST -> 10.dp
                            else -> 10.dp
                        }
                    )
            )
        }

    }


    @Composable
    fun MessageBubble2(modifier: Modifier, containerColor: Color, contentText: @Composable () -> Unit) {
        Card(
            modifier = modifier
                .wrapContentWidth()
                .padding( end = 15.dp),
            shape = RoundedCornerShape(13.dp),

            backgroundColor = Color.Transparent,
            elevation = 0.dp,

        ) {
            contentText()
        }
    }

    @Composable
    fun newThemeListViewVideoComponent( data:videoData , onClickCard:()->Unit , screenWidth:Int ,  istab:Boolean) {

        Box(
            modifier = Modifier
                .clickable(onClick = onClickCard)
                .fillMaxWidth()
                .padding(8.dp)
            .height((screenWidth/2+8).dp)
                .clip(RoundedCornerShape(7.dp)),
            contentAlignment = Alignment.TopStart
        ) {

            // FillBounds stretches the thumbnail to the Box's exact size without keeping its
            // aspect ratio.
            SubcomposeAsyncImage(
                model = data.thumb_image,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            ) {
                SubcomposeAsyncImageContent()
            }

            // The row is anchored to the bottom over the image. Its gradient fades from
            // transparent to black so the white text stays readable on any thumbnail.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .shadow(elevation = 0.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black
                            )
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {

                // weight(1f) gives the title all the width the duration does not need, which
                // pushes the duration to the end. nonScaledSp sizes are 22 on tablets and 18
                // otherwise.
                Text(
                    text = data.video_name,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    color = Color.White,
                    fontSize = if (istab) 22.nonScaledSp else 18.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, bottom = 5.dp)

                    ,
                )

                Text(
                    text = data.video_duration,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    color = Color.White,
                    fontSize = if (istab) 22.nonScaledSp else 18.nonScaledSp,
                    modifier = Modifier
                        .padding(end = 5.dp, bottom = 5.dp)
                    ,
                )
            }

            // A 50dp circle with a white border, centred over the thumbnail, containing the play
            // icon.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.Center)
                    .border(
                        width = 1.dp, color = Color.White,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.play),
                    contentDescription = "",
                    tint = Color.White,
                )
            }

        }

    }

}
