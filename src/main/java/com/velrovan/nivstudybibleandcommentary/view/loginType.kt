package com.velrovan.nivstudybibleandcommentary.view

/** How the user signs in ("1" e-mail, "3" Facebook, ...); stored under KEY_ACCOUNT_LOGIN at sign-in. */
var loginType = ""
