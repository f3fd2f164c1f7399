/*
 * Maps a list index to key(items[index]); the key it returns must not be null.
 */
package com.velrovan.nivstudybibleandcommentary.view

class SettingMenuItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
