/*
 * Adapts a per-item contentType function to an index lookup, so items[index] must be in range.
 */
package com.velrovan.nivstudybibleandcommentary.view

class SettingMenuItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
