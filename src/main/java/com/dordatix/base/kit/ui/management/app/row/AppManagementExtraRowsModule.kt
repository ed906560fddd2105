/*
 * Declares a class with no body, members or behavior of its own.
 */
package com.dordatix.base.kit.ui.management.app.row

class AppManagementExtraRowsModule
