/*
 * Declares the instruction block's view contract, whose View interface extends BlockView and adds
 * no members.
 */
package com.dordatix.installer.android.block.instruction

import com.dordatix.installer.base.ui.BlockView

interface InstructionContract {

    interface View : BlockView {

    }

}
