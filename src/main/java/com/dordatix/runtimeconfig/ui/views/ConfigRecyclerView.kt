/*
 * Lists runtime config entries by pairing each entry class with a row view class in a
 * GenericRecyclerViewAdapter. setRuntimeConfig stores the config, registers the pairs, sets a
 * vertical ConfigLayoutManager and installs the adapter; until it is called the list has no
 * adapter. Each customizer hands the same RuntimeConfig to the row view it receives, so the rows
 * read and write through that config.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.runtimeconfig.BooleanConfigValue
import com.dordatix.runtimeconfig.EditableSpinnerConfigValue
import com.dordatix.runtimeconfig.EnumConfigValue
import com.dordatix.runtimeconfig.LongConfigValue
import com.dordatix.runtimeconfig.RunnableConfigValue
import com.dordatix.runtimeconfig.RuntimeConfig
import com.dordatix.runtimeconfig.RuntimeConfigEnum

class ConfigRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Both properties change only in setRuntimeConfig, and a second call replaces the adapter.
     */
    var runtimeConfig: RuntimeConfig? = null
        private set
    var configAdapter: GenericRecyclerViewAdapter? = null
        private set

    /**
     * Two-argument form used when inflating from XML, with no default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setRuntimeConfig(runtimeConfig: RuntimeConfig) {
        this.runtimeConfig = runtimeConfig

        configAdapter = GenericRecyclerViewAdapter()
        // Headers are plain strings and get no customizer, so they never receive the config.
        configAdapter?.registerViewType(String::class.java, HeaderView::class.java, null)
        configAdapter?.registerViewType(BooleanConfigValue::class.java, BooleanConfigView::class.java,
            object : ViewCustomizer<BooleanConfigView> {
                override fun customize(view: BooleanConfigView) {
                    view.runtimeConfig(runtimeConfig)
                }
            })
        configAdapter?.registerViewType(LongConfigValue::class.java, LongConfigView::class.java,
            object : ViewCustomizer<LongConfigView> {
                override fun customize(view: LongConfigView) {
                    view.runtimeConfig(runtimeConfig)
                }
            })
        // The class comes from a new EnumConfigView instance because that class carries the type
        // argument the customizer expects; the instance is used for nothing else.
        configAdapter?.registerViewType(EnumConfigValue::class.java, EnumConfigView<RuntimeConfigEnum>(context).javaClass,
            object : ViewCustomizer<EnumConfigView<RuntimeConfigEnum>> {
                override fun customize(view: EnumConfigView<RuntimeConfigEnum>) {
                    view.runtimeConfig(runtimeConfig)
                }
            })
        configAdapter?.registerViewType(RunnableConfigValue::class.java, RunnableConfigView::class.java,
            object : ViewCustomizer<RunnableConfigView> {
                override fun customize(view: RunnableConfigView) {
                    view.runtimeConfig(runtimeConfig)
                }
            })
        configAdapter?.registerViewType(
            EditableSpinnerConfigValue::class.java,
            EditableSpinnerConfigView::class.java,
            object : ViewCustomizer<EditableSpinnerConfigView> {
                override fun customize(view: EditableSpinnerConfigView) {
                    view.runtimeConfig(runtimeConfig)
                    // Only spinner rows get explicit full-width, wrap-height params here.
                    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        )

        // Vertical list whose layout manager gives rows the same full-width, wrap-height default
        // params.
        setLayoutManager(ConfigLayoutManager(context, RecyclerView.VERTICAL))
        setAdapter(configAdapter)
    }
}
