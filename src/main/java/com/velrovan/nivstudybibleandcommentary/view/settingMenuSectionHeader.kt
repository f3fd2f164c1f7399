/*
 * Draws the fixed "General" caption as small, bold, grey text; it takes no parameters and holds no
 * state, so every call looks the same.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The caption between the account header and the settings entries. */
@Composable
fun settingMenuSectionHeader() {
    Text("General", Modifier.padding(start = 15.dp, top = 10.dp, bottom = 5.dp), color = Color.Gray, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
