/*
 * A vertical LinearLayout that inflates a layout with three scanner views and offers scanned text
 * as a shared flow. The lifecycle owner is looked up lazily, first by walking the context's
 * wrapper chain and then through the view tree. The coroutine scope is taken from that owner. The
 * companion gives outside readers access to that scope and to the orientation.
 */
package com.dordatix.codescanner.api

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dordatix.codescanner.api.mlkitanalyser.MLKitAnalyserView
import com.dordatix.codescanner.api.mlkitcodescanning.MLKitCodeScanningView
import com.dordatix.codescanner.api.zebracrossing.ZebraCrossingView
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.RuntimeConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@AndroidEntryPoint
internal class CodeScanner @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet?
) : Hilt_CodeScanner(context, attributes) {

    /**
     * This is lateinit, so reading it before Hilt injects it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var runtimeConfig: RuntimeConfig

    /**
     * Lazy keeps its first result, null included. If the context is not an owner and this is read
     * before the view is attached under one, the owner stays null for good.
     */
    private val lifecycleOwnerLazy =
        lazy { context.findViewLifecycleOwner() ?: findViewTreeLifecycleOwner() }
    private val lifecycleOwner: LifecycleOwner? by lifecycleOwnerLazy

    private val lifecycleScopeLazy =
        lazy { lifecycleOwner?.lifecycleScope }
    private val lifecycleScope: LifecycleCoroutineScope? by lifecycleScopeLazy

    /**
     * The flow has no replay and no buffer, so values emitted while nobody collects are dropped.
     * The public view is typed String? even though only non-null strings can be emitted into it.
     */
    private val _qrCodeContent: MutableSharedFlow<String> = MutableSharedFlow()
    val qrCodeContent: SharedFlow<String?> = _qrCodeContent.asSharedFlow()

    private val mlKitCodeScanningView: MLKitCodeScanningView
    private val analyserView: MLKitAnalyserView
    private val zebraCrossingView: ZebraCrossingView

    init {
        orientation = DEFAULT_ORIENTATION
        inflate(context, R.layout.cs_codescanner, this)

        // The !! throws a NullPointerException during construction if the inflated layout lacks
        // any of these ids.
        mlKitCodeScanningView = findViewById<MLKitCodeScanningView>(R.id.ml_kit_code_scanning_view)!!
        analyserView = findViewById<MLKitAnalyserView>(R.id.ml_kit_analyzer_view)!!
        zebraCrossingView = findViewById<ZebraCrossingView>(R.id.zebra_crossing_view)!!
    }

    /**
     * Unwraps ContextWrapper layers recursively until a LifecycleOwner is found, and returns null
     * for a plain Context that is neither.
     */
    private fun Context.findViewLifecycleOwner(): LifecycleOwner? =
        when (this) {
            is LifecycleOwner -> this
            is ContextWrapper -> baseContext.findViewLifecycleOwner()
            else -> null
        }

    companion object {
        private const val DEFAULT_ORIENTATION = LinearLayout.VERTICAL

        /**
         * The orientation, under the name the lazy lookups' provider (app.codescanner) reads.
         */
        const val DEFAULT_FLAGS = DEFAULT_ORIENTATION

        /**
         * The scanner's lifecycle scope, as the lazy lookups' provider reads it.
         */
        @JvmStatic
        fun lifecycleScopeOf(scanner: CodeScanner): LifecycleCoroutineScope? = scanner.lifecycleScope
    }
}
