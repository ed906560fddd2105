/*
 * Lazily supplies one of two values for an ML Kit analyser view. Kind 0 returns the lifecycle
 * owner found in the view tree, and any other kind asks the view to build its analyser.
 */
package codescanner.mlkit.analyser;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.dordatix.codescanner.api.mlkitanalyser.MLKitAnalyserView;

import kotlin.jvm.functions.Function0;

public final class AnalyserViewFunction implements Function0 {
    public final int kind;
    public final MLKitAnalyserView view;

    public AnalyserViewFunction(MLKitAnalyserView mLKitAnalyserView, int i) {
        this.kind = i;
        this.view = mLKitAnalyserView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Null when neither the view nor any ancestor has a lifecycle owner set.
                return ViewTreeLifecycleOwner.get(this.view);
            default:
                return MLKitAnalyserView.createAnalyser(this.view);
        }
    }
}
