/*
 * A second identity mapping that also returns its argument unchanged.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object SettingScreenIndexIdentityAlt : Function1<Int, Int> {
    override fun invoke(value: Int): Int = value
}
