/*
 * Declares the single callback through which a generated component injects a CodeScanner.
 */
package com.dordatix.codescanner.api;

public interface CodeScanner_GeneratedInjector {
  void injectCodeScanner(CodeScanner codeScanner);
}
