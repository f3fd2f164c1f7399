package com.velrovan.nivstudybibleandcommentary.view.home

/** What started the login or billing flow: "Sub Purchases", "Restore Purchases" or "Login Page". */
var buttonClick = ""
