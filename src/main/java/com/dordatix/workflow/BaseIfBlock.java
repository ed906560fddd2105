package com.dordatix.workflow;

/**
 * A switch on a condition: evaluate calls resolve, which starts the true or the false branch.
 */
public abstract class BaseIfBlock extends BaseSwitchBlock<Boolean> {

    @Override
    public final Boolean[] getCases() {
        return new Boolean[] {Boolean.TRUE, Boolean.FALSE};
    }

    public final void resolve(boolean condition) {
        selectBranch(condition);
    }
}
