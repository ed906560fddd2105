package com.dordatix.codescanner.api.mlkitanalyser;

import android.content.Context;
import android.media.Image;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

/**
 * Analyses camera frames with the ML Kit barcode scanner; each QR code found goes to the listener.
 * A frame is dropped while the previous one is still being analysed.
 */
public class MLKitAnalyserView extends FrameLayout {
    public static int stability = 0;

    public interface Listener {
        void onCodeScanned(String content);
    }

    /**
     * Runs the frames of one view through its barcode scanner.
     */
    public static final class Analyser {
        public final MLKitAnalyserView view;
        public final BarcodeScanner scanner;
        public boolean busy = false;

        Analyser(MLKitAnalyserView view, BarcodeScanner scanner) {
            this.view = view;
            this.scanner = scanner;
        }

        public void analyse(Image frame, int rotationDegrees) {
            if (busy) {
                return;
            }
            busy = true;
            scanner.process(InputImage.fromMediaImage(frame, rotationDegrees))
                    .addOnSuccessListener(barcodes -> {
                        for (Barcode barcode : barcodes) {
                            String value = barcode.getRawValue();
                            if (value != null && view.listener != null) {
                                view.listener.onCodeScanned(value);
                            }
                        }
                    })
                    .addOnCompleteListener(task -> busy = false);
        }

        public void close() {
            scanner.close();
        }
    }

    public Listener listener;
    public Analyser analyser;

    public MLKitAnalyserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static Analyser createAnalyser(MLKitAnalyserView view) {
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        return new Analyser(view, BarcodeScanning.getClient(options));
    }

    /**
     * Analyses one camera frame, making the analyser on first use.
     */
    public void analyse(Image frame, int rotationDegrees) {
        if (analyser == null) {
            analyser = createAnalyser(this);
        }
        analyser.analyse(frame, rotationDegrees);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (analyser != null) {
            analyser.close();
            analyser = null;
        }
        super.onDetachedFromWindow();
    }
}
