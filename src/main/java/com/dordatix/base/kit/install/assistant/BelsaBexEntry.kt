package com.dordatix.base.kit.install.assistant

import android.content.Intent

/**
 * Describes a step the user may still have to do to complete an install, and how it is shown.
 *
 * @param id                    Unique ID of this entry, it can't contain the , character
 * @param name                  Resource id of the name of this entry
 * @param description           Resource id of the description of this entry
 * @param icon                  Resource id of the icon of this entry
 * @param requireUserAction     Lambda that gets called with the current home id to know the state of this entry
 * @param createIntent          Optional lambda creating the [Intent] of the activity pointed to by this install assistant entry
 * @param priority              Entries are sorted by ascending priority
 * @param dismissible           Defines if a card should be dismissible or not, dismissible ones come first within a priority
 */
data class BelsaBexEntry(
    val id: String,
    val name: Int,
    val description: Int,
    val icon: Int,
    val requireUserAction: (String?) -> BelsaBexEntryState,
    val createIntent: ((String) -> Intent?)?,
    val priority: Int,
    val dismissible: Boolean,
) {
    /**
     * Dismissed ids are stored joined by commas, so a comma inside an id would split it into two
     * ids. A violating id throws IllegalStateException at construction.
     */
    init {
        if (id.contains(",")) {
            error("Id can't contain the , character")
        }
    }
}
