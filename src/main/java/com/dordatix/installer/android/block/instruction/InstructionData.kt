/*
 * Holds a sealed InstructionLink hierarchy whose single subtype, WebLink, carries no data.
 */
package com.dordatix.installer.android.block.instruction

class InstructionData {

    sealed class InstructionLink {
        class WebLink : InstructionLink()
    }

}
