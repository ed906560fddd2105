/*
 * Supplies, on invoke, either the lifecycle owner attached to a code scanner view (kind 0) or the
 * scanner's lifecycle scope (any other kind).
 */
package app.codescanner;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.dordatix.codescanner.api.CodeScanner;

import kotlin.jvm.functions.Function0;

public final class CodeScannerProvider implements Function0 {
	public final CodeScanner scanner;

	public final int kind;

	public CodeScannerProvider(CodeScanner scanner, int kind) {
		this.kind = kind;
		this.scanner = scanner;
	}

	@Override
	public final Object invoke() {
		CodeScanner scanner = this.scanner;
		switch (this.kind) {
			case 0 -> {
				// Returns null when no owner is set on the view tree.
				return ViewTreeLifecycleOwner.get(scanner);
			}
			default -> {
				return CodeScanner.lifecycleScopeOf(scanner);
			}
		}
	}
}
