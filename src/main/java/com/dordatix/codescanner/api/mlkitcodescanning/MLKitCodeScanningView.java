package com.dordatix.codescanner.api.mlkitcodescanning;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

/**
 * Reads QR codes from still pictures with the ML Kit barcode scanner; each code found goes to the
 * listener. The scanner is made on first use and closed when the view leaves its window.
 */
public class MLKitCodeScanningView extends FrameLayout {
    public static int stability = 0;

    public interface Listener {
        void onCodeScanned(String content);
    }

    public Listener listener;
    public BarcodeScanner scanner;

    public MLKitCodeScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static BarcodeScanner createScanner(MLKitCodeScanningView view) {
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        return BarcodeScanning.getClient(options);
    }

    /**
     * Looks for QR codes in the picture, upright when rotationDegrees is 0.
     */
    public void scan(Bitmap picture, int rotationDegrees) {
        if (scanner == null) {
            scanner = createScanner(this);
        }
        scanner.process(InputImage.fromBitmap(picture, rotationDegrees))
                .addOnSuccessListener(barcodes -> {
                    for (Barcode barcode : barcodes) {
                        String value = barcode.getRawValue();
                        if (value != null && listener != null) {
                            listener.onCodeScanned(value);
                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
        super.onDetachedFromWindow();
    }
}
