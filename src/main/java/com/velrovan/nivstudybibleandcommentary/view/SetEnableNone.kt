package com.velrovan.nivstudybibleandcommentary.view

internal object SetEnableNone:() -> kotlin.Unit{
    override fun invoke() {
        // Resets enable to -1, unlike the 1 set when the exact-alarm settings open.
        enable.value = -1
    }

}
