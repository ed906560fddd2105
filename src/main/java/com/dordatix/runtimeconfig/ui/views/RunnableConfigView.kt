/*
 * Settings row that runs an action: bindItem shows the summary as the title, and a click runs the
 * bound value's defaultValue as a Runnable.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.RunnableConfigValue

class RunnableConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConfigView(context, attrs, defStyleAttr), BindableView<RunnableConfigValue> {
    private var value: RunnableConfigValue? = null
    private var settingView: SettingsRowView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cfg_runnable_view, this)
        settingView = findViewById(R.id.cfg_setting_view)
        // Nothing runs while unbound or when defaultValue is null, and a non-null defaultValue
        // that is not a Runnable makes the cast throw.
        setOnClickListener{view:View -> run {(value?.defaultValue as Runnable?)?.run()} }
    }

    override fun bindItem(item: RunnableConfigValue?) {
        value = item
        settingView?.setTitle(item?.summary)
    }

    override fun unbindItem() {
        value = null
    }
}
