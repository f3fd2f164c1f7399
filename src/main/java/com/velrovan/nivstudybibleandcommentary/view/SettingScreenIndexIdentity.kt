/*
 * Returns its Int argument unchanged, as an index mapping function.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object SettingScreenIndexIdentity : Function1<Int, Int> {
    override fun invoke(value: Int): Int = value
}
