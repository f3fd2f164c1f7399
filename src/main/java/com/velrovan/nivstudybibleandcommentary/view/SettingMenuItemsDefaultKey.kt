/*
 * Key provider that returns null for every index, whatever the list.
 */
package com.velrovan.nivstudybibleandcommentary.view

object SettingMenuItemsDefaultKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
