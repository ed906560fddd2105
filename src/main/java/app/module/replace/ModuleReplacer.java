/*
 * A Guava Function that returns replacement for a module whose id equals moduleId and returns any
 * other module unchanged.
 */
package app.module.replace;

import com.dordatix.base.model.module.Module;
import com.google.common.base.Function;

/**
 * Replaces the module with the given id by the replacement module.
 */
public final class ModuleReplacer implements Function {
    public final String moduleId;
    public final Module replacement;

    public ModuleReplacer(String str, Module module) {
        this.moduleId = str;
        this.replacement = module;
    }

    @Override
    public final Object apply(Object obj) {
        Module module = (Module) obj;
        // equals is called on the module's id, so a null id throws, while a null moduleId matches
        // nothing.
        return module.id().equals(this.moduleId) ? this.replacement : module;
    }
}
