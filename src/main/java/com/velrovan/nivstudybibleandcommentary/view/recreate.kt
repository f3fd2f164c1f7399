package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.MainActivity

/** Restarts the activity, so what it shows follows a changed setting. */
fun recreate(activity: MainActivity) = activity.recreate()
