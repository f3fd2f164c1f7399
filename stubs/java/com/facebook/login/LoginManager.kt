// Stand-in for Facebook Login's LoginManager (com.facebook.login, Facebook's SDK and service):
// only the members the app calls. logOut() clears the Facebook sign-in it keeps.
package com.facebook.login

class LoginManager private constructor() {
    var loggedIn = true

    fun logOut() {
        loggedIn = false
    }

    companion object {
        private val instance = LoginManager()
        fun getInstance(): LoginManager = instance
    }
}
