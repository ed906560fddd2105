/*
 * Produces a display name for a module and keeps returning the same name for that module id within
 * this instance. A string resource key is built from the module's type, subtype, appliance type
 * and packaging, with the type's default string as the fallback, and then translated. Characters
 * matched by HomeKitNameRuler's pattern become spaces, and a repeated name gets a numeric suffix.
 * All state lives in two in-memory maps, so a new instance starts over.
 */
package com.dordatix.base.kit.utils

import android.content.Context
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.module.ModuleApplianceType
import com.dordatix.base.model.module.ModulePackaging
import com.dordatix.base.model.module.ModuleSubType
import com.dordatix.base.model.module.ModuleType
import com.dordatix.base.peltavan.notifier.HomeNotifier
import com.dordatix.base.request.api.HomeKitNameRuler

class DefaultNameManager(private val context: Context, homeNotifier: HomeNotifier) {

  private val assignedNames = HashMap<String, String>()
  private val nameCounters = HashMap<String, Int>()

  fun resolveName(module: Module): String {
    val moduleId = module.id()
    val moduleType = module.type() ?: ModuleType.Unknown
    val subType = module.subType()
    val applianceType = module.applianceType()
    val packaging = module.packaging()
    // For raw values a, b, c and d, the key becomes default_name_a_b_c_d; null or UNKNOWN parts
    // are left out.
    var defaultName = "default_name_" + moduleType.rawValue

    if (subType != null && subType != ModuleSubType.UNKNOWN) {
      defaultName = "$defaultName${"_" + subType.rawValue}"
    }

    if (applianceType != null && applianceType != ModuleApplianceType.UNKNOWN) {
      defaultName = "$defaultName${"_" + applianceType.rawValue}"
    }

    if (packaging != null && packaging != ModulePackaging.UNKNOWN) {
      defaultName = "$defaultName${"_" + packaging.rawValue}"
    }

    // getIdentifier returns 0 when no string resource has that name, which triggers the fallback
    // below.
    var defaultNameResourceId =
      context.resources.getIdentifier(defaultName, "string", context.packageName)
    // if we don't find a resource with the exact wanted name, we use the default one of the module type
    if (defaultNameResourceId == 0) {
      defaultNameResourceId = moduleType.defaultNameResId
    }
    val translatedName = context.getString(defaultNameResourceId)

    // A module id that already has a name keeps it, even if its type or subtype would now produce
    // a different key.
    val assignedName = assignedNames[moduleId]
    if (assignedName != null) {
      return assignedName
    }

    val targetName: String = HomeKitNameRuler.invalidCharactersPattern.matcher(translatedName).replaceAll(" ")
    var index = 1

    // The counter remembers the last suffix used for this base name, so the search below resumes
    // there instead of at 1.
    if (nameCounters.containsKey(targetName)) {
      index = nameCounters[targetName] ?: 1
    }

    var uniqueMestName: String = targetName
    // Example: with "Plug" and "Plug 2" already assigned and no counter, the index goes from 1 to
    // 2 ("Plug 2" is taken) and then to 3, giving "Plug 3".
    while (assignedNames.containsValue(uniqueMestName)) {
      // Once the suffix reaches Int.MAX_VALUE, the bare name is returned and is not stored.
      if (index == Int.MAX_VALUE) {
        return targetName
      }
      index += 1
      uniqueMestName = "$targetName $index"
    }

    // Both maps are updated only when a name is newly assigned.
    nameCounters[targetName] = index
    assignedNames[moduleId] = uniqueMestName

    return uniqueMestName
  }
}
