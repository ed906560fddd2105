package com.dordatix.codescanner.api.zebracrossing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

/**
 * Scans QR codes with the ZXing camera preview. The preview runs while the view is attached to a
 * window; each decoded text goes to the listener.
 */
public class ZebraCrossingView extends FrameLayout {
    public static int stability = 0;

    public interface Listener {
        void onCodeScanned(String content);
    }

    public Listener listener;
    public BarcodeView scanner;

    public ZebraCrossingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Builds the camera preview of the view and adds it as its only child, decoding continuously.
     */
    public static BarcodeView createScanner(ZebraCrossingView view) {
        BarcodeView barcodeView = new BarcodeView(view.getContext());
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String text = result.getText();
                if (text != null && view.listener != null) {
                    view.listener.onCodeScanned(text);
                }
            }
        });
        view.removeAllViews();
        view.addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return barcodeView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scanner == null) {
            scanner = createScanner(this);
        }
        scanner.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scanner != null) {
            scanner.pause();
        }
        super.onDetachedFromWindow();
    }
}
