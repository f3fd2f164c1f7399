package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.getNonScaledSp
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.api_festival_viewmodel

// Bottom sheet of the image download screen, with the ownership texts and
// the saved, images, share and hide actions.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetimage(
    navController: NavController,
    sheetState: ModalBottomSheetState,
    mainActivity: MainActivity
) {
    // Scoped to the activity, so every recomposition gets back the same cached instance, shared
    // with any other screen that uses the activity as its owner.
    val apiFestivalViewModel = ViewModelProvider(mainActivity)[api_festival_viewmodel::class.java]
    // This scope is tied to this composable and is cancelled when it leaves the composition, so
    // any coroutine started in it by the share or hide handlers ends with it.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(7.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Card(shape = RoundedCornerShape(10.dp),modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Text(
                    text = stringResource(R.string.label_ownership),
                    modifier = Modifier.padding(12.dp),
                    fontSize = utils.default_fontSize.getNonScaledSp(),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )

                Text(
                    text = stringResource(R.string.ownership),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 7.dp, bottom = 0.dp),
                    fontSize = utils.default_fontSize.getNonScaledSp(),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify,
                    style = MaterialTheme.typography.body1
                )
                Divider()
                Spacer(modifier = Modifier.height(4.dp))

                // onClickNavigate(navController) runs during composition, on every recomposition,
                // and its return value becomes the click handler. It must therefore return a () ->
                // Unit rather than navigate when it is called.
                TextButton(
                    onClick = onClickNavigate(navController),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = stringResource(R.string.saved),
                            fontSize = utils.default_fontSize.getNonScaledSp(),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )

                Divider()
                // Same pattern as the saved button: the call builds the handler, and the
                // navigation happens only on click.
                TextButton(
                    onClick = onClickNavigateSecond(navController),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = stringResource(R.string.label_images),
                            fontSize = utils.default_fontSize.getNonScaledSp(),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )
                Divider()


                // The activity, scope and sheet state are handed over here because the handler is
                // built at composition time and keeps them for use on the later click.
                TextButton(
                    onClick = onClickShare(
                        mainActivity = mainActivity,
                        coroutineScope = coroutineScope,
                        sheetState = sheetState
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = stringResource(R.string.share),
                            fontSize = utils.default_fontSize.getNonScaledSp(),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )

            }
        }
        Divider()
        // Padding of 2.dp on every side gives this empty Spacer a size of 4.dp by 4.dp, so it adds
        // a 4.dp gap between the two cards.
        Spacer(modifier = Modifier.padding(2.dp))
        // This card sets no width of its own. Its width comes from the TextButton's fillMaxWidth,
        // which fills the column's maximum width.
        Card(shape = RoundedCornerShape(10.dp)) {
            TextButton(
                onClick = onClickHide(coroutineScope, sheetState),
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Text(
                        text = "Hide",
                        fontSize = utils.default_fontSize.getNonScaledSp(),
                        fontFamily = FontFamily(Font(R.font.medium)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                },
            )
        }
    }
}
