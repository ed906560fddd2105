package com.dordatix.workflow;

import com.dordatix.installer.base.InstallParameter;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** BaseSwitchBlock<CaseType>
 * Allows to branch the workflow to one of several Block depending the value of
 * the {@enum CaseType}.
 * <br><br>
 * <blockquote>
 *  <pre>
 *      workflow.append(new BaseSwitchBlock<MyCaseType>() {
 *                   public MyCaseType[] getCases() {
 *                      return MyCaseType.values(); // Values defined in enum MyCaseType
 *                   }
 *
 *                  public void evaluate(BlockContext context) {
 *                      selectBranch(computeCaseType());  // computeCaseType() -> MyCaseType value
 *                   }
 *              }.addBranch(MyCaseType.Case1, new MyAction1())
 *               .addBranch(MyCaseType.Case2, new MyAction2())
 *               .addBranch(MyCaseType.Case3, new MyAction3())
 *               .addBranch(MyCaseType.CaseOtherwise, new MyActionOtherwise())
 *          );
 *  </pre>
 * </blockquote>
 *
 * */
public abstract class BaseSwitchBlock<CaseType> extends Block {

    /**
     * Stores the actions that need to be performed for the different cases.
     * Key:CaseType, Value:Block
     * */
    public final HashMap<CaseType, Block> branches = new HashMap<>();

    /**
     * Stores the dependencies for the different cases.
     * Key:CaseType, Value:Set of required InstallParameter
     * */
    public final HashMap<Enum, Set<InstallParameter>> parametersByCase = new HashMap<>();

    /**
     * Optional catch all branch.
     * */
    public Block defaultBranch = null;
    
    @Override
    public final void accept(BlockVisitor2 visitor) {
        // Watch handlers are visited before the switch itself, as in Block.accept; accept is
        // final, so every subclass keeps this order.
        for(Class varName : watches.keySet()) {
            visitor.startBranch(varName.getName());
            watches.get(varName).accept(visitor);
            visitor.leaveBranch(varName.getName());
        }

        visitor.visitBaseSwitch(this);
        if( !branches.isEmpty()) {
            // HashMap iteration order is unspecified, so visitors see the keyed branches in no
            // fixed order.
            for (Object key : branches.keySet()) {
                String label = key.toString();
                visitor.startBranch(label);
                Block branch = branches.get(key);
                branch.accept(visitor);
                visitor.leaveBranch(label);
            }
        }
        else {
            Logger.error("Warning: SwitchBlock(%s) without branches", this);
        }

        // The default branch is visited after all keyed branches, under the fixed label
        // "DEFAULT_BRANCH_ID".
        if(defaultBranch != null) {
            String label = "DEFAULT_BRANCH_ID";
            visitor.startBranch(label);
            defaultBranch.accept(visitor);
            visitor.leaveBranch(label);
        }
        
        // The following block is visited only after every branch, so the chain continues past the
        // switch.
        if(nextBlock != null) {
            nextBlock.accept(visitor);
        }
    }

    @Override
    public void execute() {
        // The workflow only advances past this block if evaluate calls selectBranch.
        evaluate(this.context);
    }

    /**
     * A second branch for the same case replaces the first. Setting the parent lets the branch's
     * last block return here through doneAllChildren. Returns this so calls can be chained.
     */
    public BaseSwitchBlock<CaseType> addBranch(CaseType caseType, Block action) {
        branches.put(caseType, action);
        action.parentBlock = this;
        return this;
    }

    /**
     * Adds an InstallParameter dependency to the specified case.
     * <p>
     * @param parameter of which this SwitchBlock depends.
     * @param aCase - CaseType
     */
    public final void addParameterForCase(InstallParameter parameter, Enum aCase) {
        boolean found = false;

        // A case is recorded only if getCases lists it; a null array rejects every case with a
        // warning.
        CaseType[] cases = getCases();
        if(cases != null) {
            for (CaseType blockCase : cases) {
                if (blockCase.equals(aCase)) {
                    found = true;
                    break;
                }
            }
        }

        if (found) {
            // The set is created on the first parameter for a case; adding the same parameter
            // again has no effect.
            Set<InstallParameter> parameters = parametersByCase.get(aCase);
            if (parameters == null) {
                parameters = new HashSet<>();
                parametersByCase.put(aCase, parameters);
            }
            parameters.add(parameter);
        }
        else {
            Logger.warn("Missing case : %s", aCase);
        }
    }

    abstract public void evaluate(BlockContext context);

    public final void selectBranch(CaseType object) {
        Block block = branches.get(object);
        // Only the current block may pick a branch; a late call is logged and ignored.
        if (context.getCurrentBlock() == this) {
            if (block!=null) {
                block.start(context);
            }
            else if (defaultBranch!=null) {
                defaultBranch.start(context);
            }
            else if (nextBlock!=null) {
                nextBlock.start(context);
            }
            else if (parentBlock!=null) {
                parentBlock.doneAllChildren();
            }
        }
        else {
            Logger.error("Calling evaluated() on a Block that is not the current one!");
        }
    }

    /**
     * This method should be overriden by the sub classes.
     * It returns an array containing the different cases.
     * */
    public abstract CaseType[] getCases();


    /**
     * The check is done depending if a default branch exists or if all CaseType
     * elements returned by getCases() have a branch.
     * @return True if the BaseSwitchBlock is complete.
     */
    public final boolean isComplete() {
        // A default branch covers every case, so the switch counts as complete whatever getCases
        // returns.
        if(defaultBranch != null) return true;

        CaseType[] caseTypes = getCases();
        // A null case array counts as incomplete. Branch keys that are not in the cases are
        // ignored.
        return (caseTypes != null) && branches.keySet().containsAll(Arrays.asList(caseTypes));
    }

}
