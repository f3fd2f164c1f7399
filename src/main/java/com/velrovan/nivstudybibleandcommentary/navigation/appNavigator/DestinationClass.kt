/*
 * Declares every navigation destination as a nested object of one sealed class, each holding a
 * route string and an optional list of parameter names. From those names the base class builds
 * fullRoute, a pattern with one "/{name}" segment per parameter. Destinations without arguments
 * return the bare route from invoke(). Destinations with parameters build a concrete route by
 * calling appendParams with name-value pairs, which fills fullRoute's placeholders in the order
 * the constructor listed them. The pattern and the concrete route match only while each object's
 * key constants spell the same names it passed to the constructor.
 */
package com.velrovan.nivstudybibleandcommentary.navigation.appNavigator

/**
 * The constructor is private, so only classes nested in this body can extend it. route is
 * protected so subclasses can read it in invoke(), while outside callers see only fullRoute and
 * the invoke operators.
 */
sealed class DestinationClass private constructor(
    protected val route: String,
    vararg params: String
) {


    /**
     * Computed once at construction from the vararg names: for ShortsHome with "key1" and "key2"
     * it becomes "ShortsHome/{key1}/{key2}". With no names it is the route itself, so destinations
     * without arguments have identical route and fullRoute.
     */
    val fullRoute: String = if (params.isEmpty()) route else {

        buildString {

            append(route)

            for (param in params) {

                append("/{$param}")

            }

        }

    }

    /** route followed by fullRoute's placeholders, each "{key}" replaced by the value paired with key. */
    protected fun appendParams(route: String, vararg params: Pair<String, String>): String =
        route + Regex("\\{([^}]*)\\}").replace(fullRoute.removePrefix(route)) { params.toMap()[it.groupValues[1]] ?: it.value }

    /**
     * Passes no parameter names, so fullRoute equals route and invoke() has nothing to substitute;
     * being sealed, its only subclasses are the objects declared below.
     */
    sealed class NoArgumentsDestination(route: String) : DestinationClass(route) {

        operator fun invoke(): String {

            return route

        }

    }

    /**
     * Routes are matched by exact spelling and case, and the string need not resemble the object
     * name: CalendarScreen navigates under "calendarHome" and HomeScreen under "home".
     */
    object SplashScreen : NoArgumentsDestination("splash_screen")
    /**
     * Declared as a data object, which adds a readable toString and equals; route handling is the
     * same as for the plain objects around it.
     */
    data object BMI : NoArgumentsDestination("BMI")
    object BMIResult : NoArgumentsDestination("BMIResult")
    object SaveBMI : NoArgumentsDestination("SaveBMI")
    object BMIHome : NoArgumentsDestination("BMIHome")
    object CalendarScreen : NoArgumentsDestination("calendarHome")
    object IntroScreen : NoArgumentsDestination("introscreen")
    object WelcomeScreen : NoArgumentsDestination("welcome")

    object Contraction : NoArgumentsDestination("Contraction")
    object ContractionReport : NoArgumentsDestination("ContractionReport")

    object BumpDetail : NoArgumentsDestination("BumpDetail")

    object TrimesterChart : NoArgumentsDestination("trimesterPage")

    object LmpDue : NoArgumentsDestination("lmpordue")

    object BabyInfo : NoArgumentsDestination("BabyInfo")

    object TwinBabyDetails :
        NoArgumentsDestination("TwinBabyDetails")

    object BumpTrimester :
        NoArgumentsDestination("BumpTrimester")

    object BumpImageView :
        NoArgumentsDestination("BumpImageView")

    object TrimesterImageView :
        NoArgumentsDestination("TrimesterImageView")

    object BabyHome :
        NoArgumentsDestination("BabyHome")


    object BabyDetails :
        NoArgumentsDestination("BabyDetails")

    object BabyFavourite :
        NoArgumentsDestination("BabyFavourite")

    object DatePicker :
        NoArgumentsDestination("datepick")

    object BabyKickTimer :
        NoArgumentsDestination("babykicktimer")

    object BabyKickReport :
        NoArgumentsDestination("babykicktimerreport")

    object MealHome :
        NoArgumentsDestination("MealHome")

    object MealDefinition :
        NoArgumentsDestination("MealDefinition")

    object MealFavourite :
        NoArgumentsDestination("MealFavourite")


    object BabyMonInfo : NoArgumentsDestination("babymoninfo")

    object CheckListHome :
        NoArgumentsDestination("checklist")

    object ChecklistViewScreen : NoArgumentsDestination("checklist_home")

    data object DeleteAccount :
        NoArgumentsDestination("DeleteAccount")

    data object EditProfile :
        NoArgumentsDestination("EditProfile")

    data object HomeView :
        NoArgumentsDestination("HomeView")

    data object MenstrualCycle :
        NoArgumentsDestination("MenstrualCycle")

    data object OvulationCalendar :
        NoArgumentsDestination("OvulationCalendar")

    data object ConceiveCategory :
        NoArgumentsDestination("ConceiveCategory")

    data object ConceiveDetail :
        NoArgumentsDestination("ConceiveDetail")

    object StopTracking : NoArgumentsDestination("stoptracking")

    data object Iam :
        NoArgumentsDestination("I_am")

    data object ChooseWhoYouAre :
        NoArgumentsDestination("ChooseWhoYouAre")

    object HomeScreen :
        NoArgumentsDestination("home")

    data object TryToConceiveWelcome :
        NoArgumentsDestination("tryToConceiveWelcome")

    data object Tools : NoArgumentsDestination("Tools")

    data object WaterIntakeCalc : NoArgumentsDestination("WaterIntakeCalc")

    data object BBT : NoArgumentsDestination("BBT")

    data object CMC : NoArgumentsDestination("CMC")

    object QuotesHome : NoArgumentsDestination("QuotesHome")
    object ImageQuotes : NoArgumentsDestination("ImageQuotes")

    data object Settings : NoArgumentsDestination("Settings")
    object feedbackPreggy : NoArgumentsDestination("feedbackPreggy")
    object AboutusPreggy : NoArgumentsDestination("aboutusPreggy")
    object legal : NoArgumentsDestination("legal")
    object profileDeleteReasonScr :
        NoArgumentsDestination("profileDeleteReasonScr")

    object Menu : NoArgumentsDestination("Menu")
    object product : NoArgumentsDestination("product")
    object productDetails :
        NoArgumentsDestination("productDetails")

    object productFavourite :
        NoArgumentsDestination("productFavourite")

    object MusicHome :
        NoArgumentsDestination("MusicHome")

    object MusicDetail :
        NoArgumentsDestination("MusicDetail")

    object MusicFavourite :
        NoArgumentsDestination("MusicFavourite")

    object SearchMusic :
        NoArgumentsDestination("SearchMusic")

    data object Favourite : NoArgumentsDestination("Favourite")

    object preggy_video :
        NoArgumentsDestination("preggy_video")

    object CommonHealthIssues :
        NoArgumentsDestination("common_health_issue")


    object ProfileScreen :
        NoArgumentsDestination("profilescr")


    object RandomFacts :
        NoArgumentsDestination("random_facts")

    object FavouriteDetail :
        NoArgumentsDestination("FavouriteDetail")

    object ReminderScreen :
        NoArgumentsDestination("reminder_screen")


    object search_content : NoArgumentsDestination("search_content")




    /*----------------------------------------------- preggy ------------------------------------------------------------*/

    object wallpaper : NoArgumentsDestination("wallpaper")
    /**
     * Calling diet_desc_main("x") strips route from fullRoute to leave "/{key1}", replaces the
     * placeholder with "x" and returns "diet_desc_main/x". FIST_KEY must equal the name given to
     * the constructor, because appendParams looks values up by that text; a placeholder with no
     * matching pair stays as "{key1}" in the result.
     */
    object diet_desc_main : DestinationClass("diet_desc_main", "key1") {

        const val FIST_KEY = "key1"

        operator fun invoke(
            key1: String
        ) = appendParams(route, FIST_KEY to key1)

    }
     /**
      * With values "a" and "b" the result is "walpaperdownload/a/b"; segment order comes from the
      * constructor's name list, not from the order of the pairs passed to appendParams.
      */
     object walpaperdownload : DestinationClass("walpaperdownload", "key1","key2") {
        const val FIST_KEY = "key1"
         const val SECOND_KEY = "key2"
         operator fun invoke(key1: String,key2: String) = appendParams(route, FIST_KEY to key1,SECOND_KEY to key2)

    }


    object dos_donts : NoArgumentsDestination("dos_donts")

    /**
     * Seven placeholders in constructor order: invoke("a", "b", "c", "d", "e", "f", "g") yields
     * "dos_donts_description/a/b/c/d/e/f/g", with each value filling exactly one path segment.
     */
    object dos_donts_description : DestinationClass("dos_donts_description", "key1","key2","key3","key4","key5","key6","key7") {

        const val FIST_KEY = "key1"
        const val SECOND_KEY = "key2"
        const val THIRED_KEY = "key3"
        const val FOURTH_KEY = "key4"
        const val FIFTH_KEY = "key5"
        const val SIXTH_KEY = "key6"
        const val SEVENTH_KEY = "key7"

        operator fun invoke(
            key1: String,key2: String,key3: String,key4: String,key5: String,key6: String,key7: String
        ) = appendParams(route, FIST_KEY to key1,SECOND_KEY to key2,THIRED_KEY to key3,FOURTH_KEY to key4,FIFTH_KEY to key5,
            SIXTH_KEY to key6,SEVENTH_KEY to key7)

    }

    /**
     * Same single-key form as diet_desc_main: invoke("q") gives "tips_question_main/q".
     */
    object tips_question_main : DestinationClass("tips_question_main", "key1") {

        const val FIST_KEY = "key1"

        operator fun invoke(
            key1: String
        ) = appendParams(route, FIST_KEY to key1)

    }

    /**
     * invoke("q") gives "tips_answer/q"; the key constant repeats the other one-key objects, but
     * removePrefix strips this object's own route, so the prefix stays correct.
     */
    object tips_answer : DestinationClass("tips_answer", "key1") {

        const val FIST_KEY = "key1"

        operator fun invoke(
            key1: String
        ) = appendParams(route, FIST_KEY to key1)

    }

    object fav_video_screen : NoArgumentsDestination("fav_video_screen")

    /**
     * Two-key route whose values fill the segments in order: invoke("v", "c") returns
     * "preggy_detail_video/v/c".
     */
    object preggy_detail_video : DestinationClass("preggy_detail_video", "key1","key2") {

        const val FIST_KEY = "key1"
         const val SECOND_KEY = "key2"

        operator fun invoke(
            key1: String,
            key2: String,
        ) = appendParams(route, FIST_KEY to key1, SECOND_KEY to key2)

    }

    object display1 : NoArgumentsDestination("display1")
    /**
     * display1 takes no argument, while display2 and display3 each take one segment, so
     * display2("p") gives "display2/p".
     */
    object display2 : DestinationClass("display2", "key1") {

        const val FIST_KEY = "key1"

        operator fun invoke(
            key1: String
        ) = appendParams(route, FIST_KEY to key1)

    }

    object display3 : DestinationClass("display3", "key1") {

        const val FIST_KEY = "key1"

        operator fun invoke(
            key1: String
        ) = appendParams(route, FIST_KEY to key1)

    }
    object bumpGallery : NoArgumentsDestination("bumpGallery")


    object loginorsignup : NoArgumentsDestination("loginorsignup")


    object FavouriteDefinition : NoArgumentsDestination("FavouriteDefinition")

    object SettingsScreen : NoArgumentsDestination("SettingsScreen")


    /**
     * Distinct from HomeScreen ("home") and HomeView only by the exact text "Home_screen".
     */
    object Home_screen : NoArgumentsDestination("Home_screen")

//    Navigation in shorts screen
    object ExerciseShorts : NoArgumentsDestination("ExerciseShorts")

    object ShortsFavouriteScreen : NoArgumentsDestination("ShortsFavouriteScreen")


    /**
     * invoke("a", "b") returns "ShortsHome/a/b", the concrete form of the
     * "ShortsHome/{key1}/{key2}" pattern traced at fullRoute.
     */
    object ShortsHome : DestinationClass("ShortsHome", "key1" , "key2") {

        const val FIST_KEY = "key1"
        const val SECOND_KEY = "key2"

        operator fun invoke(
            key1: String,
            key2: String
        ) = appendParams(route, FIST_KEY to key1, SECOND_KEY to key2)
    }

    /**
     * SEC_KEY is named differently from the SECOND_KEY of the other objects but holds the same
     * "key2" text, and only that text is used to match the placeholder.
     */
    object Workout_favorite_video : DestinationClass("Workout_favorite_video", "key1","key2") {

        const val FIST_KEY = "key1"
        const val SEC_KEY = "key2"

        operator fun invoke(
            key1: String,
            key2: String,
        ) = appendParams(route, FIST_KEY to key1, SEC_KEY to key2)

    }


}
