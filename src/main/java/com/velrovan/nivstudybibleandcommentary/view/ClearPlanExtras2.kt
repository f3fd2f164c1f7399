/*
 * Function object that removes a fixed set of eleven plan and category extras from MainActivity's
 * current intent. Each removal is independent, so the order of the calls does not matter.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.MainActivity

class ClearPlanExtras2  (private val mainActivity: MainActivity) : (String, String, String, String, String, String, String, String, String, String, String) -> Unit {

    /**
     * Every parameter is an extra key, not a value: the caller passes the names under which the
     * plan data was stored.
     */
    override fun invoke(planImage: String, planDescription: String, planName: String,
                        planDaysCount: String, planPublisherSiteLin: String, planPublisherDetails: String,
                        planPublisherName: String, planid: String, categoryId: String, categoryTitle: String,
                        planday: String) {

        // Removing a key the intent does not hold leaves the intent unchanged, so this is fine to
        // call even when only some plan extras were set.
        mainActivity.intent.removeExtra(planImage)
        mainActivity.intent.removeExtra(planDescription)
        mainActivity.intent.removeExtra(planName)
        mainActivity.intent.removeExtra(planDaysCount)
        mainActivity.intent.removeExtra(planPublisherSiteLin)
        mainActivity.intent.removeExtra(planPublisherDetails)
        mainActivity.intent.removeExtra(planPublisherName)
        mainActivity.intent.removeExtra(planid)
        mainActivity.intent.removeExtra(categoryId)
        mainActivity.intent.removeExtra(categoryTitle)
        mainActivity.intent.removeExtra(planday)

    }

}
