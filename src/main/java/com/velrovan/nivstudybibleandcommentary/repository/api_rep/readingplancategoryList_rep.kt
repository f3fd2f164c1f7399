/*
 * Groups the reading-plan requests: category list, plans by length, plans in a category, search,
 * related plans and a hit-count report. Every method forwards to one Api instance created at
 * construction and returns an unsent Retrofit Call for the caller to run.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class readingplancategoryList_rep {
    lateinit var readingplanApi: Api

    init {
        // Assigned in init, so every method sees an initialised field. If the factory returns
        // null, the !! throws during construction and no repository is created.
        readingplanApi = Api.readingplanApi()!!
    }

    fun readingplancategory(packagename: String): Call<readingplancategoryList> {
        return readingplanApi.readingplancategoryList(packagename)
    }

    /**
     * number_of_days is sent as a String, so the caller converts any numeric length before
     * calling.
     */
    fun getplanslist(packagename: String, number_of_days: String): Call<getplans> {
        return readingplanApi.getplanslist(packagename, number_of_days)
    }

    fun planbycategories(categoryid: String): Call<planbycategories> {
        return readingplanApi.planbycategories(categoryid)
    }

    /**
     * Forwards to the Api's plan_search method, whose name differs from this wrapper's.
     */
    fun readingplansearch(plan_search: String):Call<readingplan_search>{
        return  readingplanApi.plan_search(plan_search)
    }

    /**
     * The four ids are passed by position, so the Api must declare them in this order: user,
     * device, country, plan.
     */
    fun apiPlanHitcount( user_id:String, device_id:String, country_code:String, plan_id:String):Call<planhitcount>{
        return readingplanApi.apiPlanHitcount(user_id, device_id,country_code, plan_id)
    }


    fun relatedplan_rep(
        plan_id: String
    ): Call<relatedplans> {
        // Forwards to api_for_reletedplan, whose name differs from this wrapper's.
        return  readingplanApi.api_for_reletedplan(
            plan_id
        )
    }
}
