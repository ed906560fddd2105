/*
 * Regroups a flat list of modules whose types mark them for multi-module split or merge.
 * updateModules first runs distributeModules, which sorts incoming modules into pass-through
 * output, parents, and children keyed by parent id. It then runs collectUnmatchedModules, which
 * either pushes each parent's data down into its children or attaches the children under the
 * parent. Both steps mutate the same HashMaps, so distribution must run before collection.
 * updateChildModules separately reconciles a builder's child list, delegating each matched child
 * to an UpdateModuleCallback.
 */
package com.dordatix.base.model.updater

import com.dordatix.base.model.module.Characteristic
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.module.ModuleType
import com.google.common.collect.ImmutableList

object MultiModuleBaseUpdater {

    /**
     * Decides what a child becomes when an old and a new child share an id; a null result falls
     * back to the new child.
     */
    interface UpdateModuleCallback {
        fun resolveModule(oldModule: Module, newModule: Module): Module?
    }

    /**
     * A parent with no children, or an empty child list, is kept as is. A split type emits each
     * child with merged data and drops the parent. A merge type emits only the parent, carrying
     * its children as sub-modules.
     */
    @JvmStatic
    fun collectUnmatchedModules(
        mergedModules: HashMap<String, Module>,
        childrenModules: HashMap<String, MutableList<Module>>,
        previousTypes: Map<String, ModuleType?>
    ): ArrayList<Module> {
        val mergedChildren = ArrayList<Module>()
        mergedModules.values.forEach { module ->
            val children = childrenModules[module.id()]
            if (children == null) {
                mergedChildren.add(module)
            } else if (children.isEmpty()) {
                mergedChildren.add(module)
            } else {
                val type = module.type() ?: previousTypes[module.id()]
                val mergeType = module.type() ?: previousTypes[module.id()]
                if (type != null && type.characteristics.contains(Characteristic.MultiModuleSplit)) {
                    children.forEach { child ->
                        // Each child inherits the parent's data, overridden by its own
                        val childBuilder = child.toBuilder()
                        val primaryDataBuilder = module.primaryData().toBuilder()
                        primaryDataBuilder.merge(child.primaryData())
                        childBuilder.primaryData(primaryDataBuilder.build())
                        val secondaryDataBuilder = module.secondaryData().toBuilder()
                        secondaryDataBuilder.merge(child.secondaryData())
                        childBuilder.secondaryData(secondaryDataBuilder.build())
                        mergedChildren.add(childBuilder.build())
                    }
                } else if (mergeType != null && mergeType.characteristics.contains(Characteristic.MultiModuleMerge)) {
                    val moduleBuilder = module.toBuilder()
                    moduleBuilder.modules(ImmutableList.copyOf(children))
                    mergedChildren.add(moduleBuilder.build())
                }
            }
            // Removing the entry marks these children as handled, so whatever the loop below sees
            // are children whose parent never arrived, and only split-typed ones are kept.
            childrenModules.remove(module.id())
        }
        childrenModules.forEach { entry ->
            entry.value.forEach { module ->
                val type = module.type() ?: previousTypes[entry.key]
                if (type != null && type.characteristics.contains(Characteristic.MultiModuleSplit)) {
                    mergedChildren.add(module)
                }
            }
        }
        return mergedChildren
    }

    /**
     * The type falls back to previousTypes under the id with a trailing # and digits stripped,
     * e.g. "light#2" looks up "light". Modules with no type, or with neither characteristic, go
     * straight to output. Parents are stored by id, so a later duplicate replaces the earlier one.
     */
    @JvmStatic
    fun distributeModules(
        modules: ImmutableList.Builder<Module>,
        mergedModules: HashMap<String, Module>,
        childrenModules: HashMap<String, MutableList<Module>>,
        previousTypes: Map<String, ModuleType?>,
        newModules: ImmutableList<Module>
    ) {
        newModules.forEach { module ->
            val type = module.type() ?: previousTypes[module.id().replace("#\\d*$".toRegex(), "")]
            val id = module.id()
            if (type == null) modules.add(module)
            else if (type.characteristics.contains(Characteristic.MultiModuleSplit)
                || type.characteristics.contains(Characteristic.MultiModuleMerge)
            ) {
                if (Module.CHILD_ID_PATTERN.matcher(module.id()).matches()) {
                    val parentId = id.replace("#\\d*$".toRegex(), "")
                    childrenModules.getOrPut(parentId) { ArrayList() }.add(module)
                } else {
                    mergedModules[module.id()] = module
                }
            } else modules.add(module)
        }
    }

    /**
     * Children of the new module are matched to old ones by id and resolved through the callback,
     * and old children missing from the new list are dropped. An empty new list keeps the old
     * children instead of clearing them.
     */
    @JvmStatic
    fun updateChildModules(
        builder: Module.Builder,
        oldModule: Module,
        newModule: Module?,
        callback: UpdateModuleCallback
    ): Module.Builder {
        return if ((newModule?.modules()?.isNotEmpty() == true) && oldModule.modules()?.isNotEmpty() == true) {
            val newChildren = (newModule?.modules() ?: listOf()).map { childNew ->
                val oldChild = oldModule.modules()?.firstOrNull { child -> child.id() == childNew.id() }
                oldChild?.let { callback.resolveModule(it, childNew) } ?: childNew
            }
            builder.modules(ImmutableList.copyOf(newChildren))
        } else {
            if (oldModule.modules()?.isNotEmpty() == true) builder.modules(oldModule.modules())
            else builder
        }
    }

    @JvmStatic
    fun updateModules(newModules: ImmutableList<Module>): ImmutableList<Module> {
        val modules = ImmutableList.builder<Module>()
        val mergedModules: HashMap<String, Module> = HashMap()
        val childrenModules: HashMap<String, MutableList<Module>> = HashMap()
        // This map stays empty, so types come only from each module's own type().
        val previousTypes: Map<String, ModuleType?> = HashMap()
        distributeModules(
            modules,
            mergedModules,
            childrenModules,
            previousTypes,
            newModules
        )
        modules.addAll(
            collectUnmatchedModules(mergedModules, childrenModules, previousTypes)
        )
        return modules.build();
    }
}
