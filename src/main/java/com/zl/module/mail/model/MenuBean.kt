/*
 * Holds one mail menu entry's counts, label, icon and selection flag, and builds the count suffix
 * shown after its name.
 */
package com.zl.module.mail.model

class MenuBean(
    var type: Int,
    var totalMailCount: Int,
    var newMailCount: Int,
    var itemName: String,
    var icon: Int,
    var isSelected: Boolean
) {

    fun getSuffix(): String {
        // Types 4, 7, 8 and 9 get no suffix at all.
        return if (type == 8 || type == 7 || type == 4 || type == 9) {
            ""
        } else {
            // A zero count is dropped unless both are zero; for example, new 3 and total 10 give "
            // ( 3/10 )", while new 0 and total 10 give " ( 10 )".
            if (newMailCount == 0 && totalMailCount == 0) {
                " ( 0 )"
            } else if (newMailCount > 0 && totalMailCount == 0) {
                " ( " + newMailCount + " )"
            } else if (newMailCount == 0 && totalMailCount > 0) {
                " ( " + totalMailCount + " )"
            } else {
                " ( " + newMailCount + "/" + totalMailCount + " )"
            }
        }
    }
}
