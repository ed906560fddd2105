/*
 * Lazily supplies one of two values for an ML Kit code scanning view. Kind 0 returns the view
 * tree's lifecycle owner, and any other kind has the view create its scanner.
 */
package codescanner.mlkit.scanning;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.dordatix.codescanner.api.mlkitcodescanning.MLKitCodeScanningView;

import kotlin.jvm.functions.Function0;

public final class CodeScanningViewFunction implements Function0 {
    public final int kind;
    public final MLKitCodeScanningView view;

    public CodeScanningViewFunction(MLKitCodeScanningView mLKitCodeScanningView, int i) {
        this.kind = i;
        this.view = mLKitCodeScanningView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Null when neither the view nor any ancestor has a lifecycle owner set.
                return ViewTreeLifecycleOwner.get(this.view);
            default:
                return MLKitCodeScanningView.createScanner(this.view);
        }
    }
}
