/*
 * Gives a sort order for nullable error actions based on their numeric level, so higher levels
 * sort first; a null action counts as a null level.
 */
package com.dordatix.base.kit.ui.error

import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.logger.Logger

// Orders actions by descending level (3, 2, 1); unknown levels compare as equal.
class ErrorActionComparator : Comparator<FormattedErrorAction?> {
    override fun compare(action1: FormattedErrorAction?, action2: FormattedErrorAction?): Int {
        val level1 = action1?.level
        val level2 = action2?.level
        if (level1 != level2) {
            if (level1 == 3) {
                return -1
            } else if (level1 == 2) {
                return if (level2 == 1) {
                    -1
                } else if (level2 == 3) {
                    1
                } else {
                    Logger.log(
                        "Unhandled error action level: %s.",
                        level2
                    )
                    0
                }
            } else if (level1 == 1) {
                return 1
            } else if (level2 == 3) {
                return 1
            } else if (level2 == 1) {
                return -1
            } else Logger.log(
                "Unhandled error action level: %s.",
                level1
            )
        }
        // Equal levels, including two null levels, also end up here as 0.
        return 0
    }
}
