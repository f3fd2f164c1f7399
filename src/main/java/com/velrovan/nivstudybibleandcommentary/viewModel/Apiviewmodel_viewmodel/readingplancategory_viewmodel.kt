/*
 * Forwards each reading-plan request to a single readingplancategoryList_rep and returns its
 * Retrofit Call unchanged, so the calling screen runs the call and handles the answer. The
 * viewmodel holds no state besides the repository and checks none of its arguments.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.readingplancategoryList_rep
import retrofit2.Call

class readingplancategory_viewmodel(application: Application) : AndroidViewModel(application) {
    private val repository = readingplancategoryList_rep()

    /**
     * The argument order matches the repository's. All four are strings, so a swapped pair would
     * still compile.
     */
    fun apiPlanHitcount(user_id: String, device_id: String, country_code: String, plan_id: String): Call<planhitcount> =
        repository.apiPlanHitcount(user_id, device_id, country_code, plan_id)

    fun relatedplanApiviewmodel(plan_id: String): Call<relatedplans> = repository.relatedplan_rep(plan_id)
    /**
     * Plan categories are requested by the app's package name.
     */
    fun readingplancategory(packagename: String): Call<readingplancategoryList> = repository.readingplancategory(packagename)
    /**
     * number_of_days is passed as a string, without conversion.
     */
    fun getplanslist(packagename: String, number_of_days: String): Call<getplans> = repository.getplanslist(packagename, number_of_days)
    fun planbycategories(categoryid: String): Call<planbycategories> = repository.planbycategories(categoryid)
    /**
     * The search text goes to the repository exactly as typed.
     */
    fun readingplansearch(plan_search: String): Call<readingplan_search> = repository.readingplansearch(plan_search)
}
