/*
 * Exposes one public, static, raw-typed HashMap shared by all code in the process.
 */
package com.dordatix.libraries.base_gui.helpers;

import java.util.HashMap;

public class VectorCtrl {
    public static final HashMap cache = new HashMap();
}
