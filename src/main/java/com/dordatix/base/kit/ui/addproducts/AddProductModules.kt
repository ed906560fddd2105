/*
 * Declares an empty class with no members or behavior.
 */
package com.dordatix.base.kit.ui.addproducts

class AddProductModules
