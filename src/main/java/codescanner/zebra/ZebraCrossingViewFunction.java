/*
 * Lazily supplies one of two values for a ZebraCrossingView. Kind 0 returns the view tree's
 * lifecycle owner, and any other kind has the view create its scanner.
 */
package codescanner.zebra;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.dordatix.codescanner.api.zebracrossing.ZebraCrossingView;

import kotlin.jvm.functions.Function0;

public final class ZebraCrossingViewFunction implements Function0 {
    public final int kind;
    public final ZebraCrossingView view;

    public ZebraCrossingViewFunction(ZebraCrossingView zebraCrossingView, int i) {
        this.kind = i;
        this.view = zebraCrossingView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Null when neither the view nor any ancestor has a lifecycle owner set.
                return ViewTreeLifecycleOwner.get(this.view);
            default:
                return ZebraCrossingView.createScanner(this.view);
        }
    }
}
