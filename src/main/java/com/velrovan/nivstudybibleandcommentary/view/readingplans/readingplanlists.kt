package com.velrovan.nivstudybibleandcommentary.view.readingplans

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The plan lists: plain lists of what the plan calls answer, each plan opening the plan screen.

/** Sends call once per key and holds the rows of its answer (none until it comes, or on a failure). */
@Composable
private fun <R, T> answerRows(key: Any, call: () -> Call<R>, rows: (R) -> List<T>?): MutableState<List<T>> {
    val list = remember(key) { mutableStateOf(listOf<T>()) }
    LaunchedEffect(key) {
        call().enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                list.value = response.body()?.let(rows) ?: listOf()
            }

            override fun onFailure(call: Call<R>, t: Throwable) {}
        })
    }
    return list
}

/** A titled list of rows, with top above the rows. */
@Composable
private fun <T> textList(title: String, rows: List<T>, name: (T) -> String, top: @Composable () -> Unit = {}, onClick: (T) -> Unit) {
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Text(title, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        top()
        LazyColumn {
            items(rows) { Text(name(it), Modifier.fillMaxWidth().clickable { onClick(it) }.padding(vertical = 12.dp)) }
        }
    }
}

/**
 * Back from a list of plans leads to the plan categories over the reader, also when the plan
 * screen's back (which opens the list anew) put the list above the plan.
 */
@Composable
private fun backToPlansHome(navController: NavHostController) = BackHandler {
    navController.navigate(Screen.readingplanshome.route) { popUpTo(navController.graph.startDestinationId) }
}

/** Opens plan from the list on route, in place of the list; back from the plan screen goes to that list. */
private fun showPlan(navController: NavHostController, route: String, plan: Data) {
    openPlan(plan)
    utils.screenHandling_variableForReadingPlans = route
    navController.navigate(Screen.readingplanDescScreen.route) { popUpTo(route) { inclusive = true } }
}

private fun planCalls(mainActivity: MainActivity) = ViewModelProvider(mainActivity)[readingplancategory_viewmodel::class.java]

/** The plan categories of this app, and the ways to the other plan lists. */
@Composable
fun readingplanshome(mainActivity: MainActivity, navController: NavHostController) {
    val categories by answerRows(Unit, { planCalls(mainActivity).readingplancategory(mainActivity.packageName) }) { it.data }
    textList(mainActivity.getString(R.string.reading_plan), categories, { it.category_name }, {
        Row {
            TextButton({ navController.navigate(Screen.readingplansearchScreen.route) }) { Text("Search") }
            TextButton({ navController.navigate(Screen.overAllreadingPlans.route) }) { Text("All plans") }
            TextButton({ navController.navigate(Screen.activePlanScreen.route) }) { Text("Active plans") }
        }
    }) {
        categoryId = it.category_id
        category_name = it.category_name
        navController.navigate(Screen.plansbycategory.route)
    }
}

/** The plans of the category picked on readingplanshome. */
@Composable
fun plansbycategory(mainActivity: MainActivity, navController: NavHostController) {
    backToPlansHome(navController)
    val plans by answerRows(categoryId, { planCalls(mainActivity).planbycategories(categoryId) }) { it.data }
    textList(category_name, plans, { it.Plan_Name }) { showPlan(navController, Screen.plansbycategory.route, it) }
}

/** The plans whose name or description holds the searched text. */
@Composable
fun readingplansearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    backToPlansHome(navController)
    var text by remember { mutableStateOf("") }
    var searched by remember { mutableStateOf("") }
    val plans by answerRows(searched, { planCalls(mainActivity).readingplansearch(searched) }) { it.data }
    textList("Search", plans, { it.Plan_Name }, {
        Row {
            TextField(text, { text = it }, Modifier.weight(1f))
            TextButton({ searched = text }) { Text("Search") }
        }
    }) { showPlan(navController, Screen.readingplansearchScreen.route, it) }
}

/** All plans of this app. */
@Composable
fun overAllreadingPlans(mainActivity: MainActivity, navController: NavHostController) {
    backToPlansHome(navController)
    val plans by answerRows(Unit, { planCalls(mainActivity).getplanslist(mainActivity.packageName, "") }) { it.data }
    textList("All plans", plans, { it.Plan_Name }) { showPlan(navController, Screen.overAllreadingPlans.route, it) }
}

/** The plans of this app that are started. */
@Composable
fun activePlanScreen(mainActivity: MainActivity, navController: NavHostController) {
    backToPlansHome(navController)
    val active = ViewModelProvider(mainActivity)[readingplans_daysdetails_and_status_viewmodel::class.java].getActiviePlanDetails()
    val plans by answerRows(Unit, { planCalls(mainActivity).getplanslist(mainActivity.packageName, "") }) { answer ->
        answer.data?.filter { it.Plan_Id in active }
    }
    textList("Active plans", plans, { it.Plan_Name }) { showPlan(navController, Screen.activePlanScreen.route, it) }
}
