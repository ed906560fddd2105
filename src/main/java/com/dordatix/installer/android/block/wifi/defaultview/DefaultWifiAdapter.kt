/*
 * Lists scanned Wi-Fi networks in a RecyclerView, followed by extra rows, one of which lets the
 * user enter a network manually. Rows 0 to wifis.size - 1 show the entries of wifis. The row at
 * wifis.size uses the manual-entry layout. Every click goes to the controller's selectionListener.
 * To get there, the holders cast the adapter's listener to DefaultWifiControllerListener, so
 * listener must be of that type for clicks to work. context is captured in onCreateViewHolder and
 * later read by the skip row's binding.
 */
package com.dordatix.installer.android.block.wifi.defaultview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.zallevex.R
import com.dordatix.installer.data.Wifi
import com.dordatix.logger.Logger

/**
 * Recycler view adapter handling the list of given objects
 * It can be initialized with a listener for click events
 */
class DefaultWifiAdapter :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Listener declares no methods, and the holders cast it to DefaultWifiControllerListener, so
     * any other implementation throws on the first click.
     */
    interface Listener

    @JvmField var listener: Listener? = null
    /**
     * Set from the parent group on every onCreateViewHolder call; the skip row's binding
     * dereferences it with !!.
     */
    var context: Context? = null

    /**
     * Position i of the list shows wifis[i]; callers change this list directly and must notify the
     * adapter themselves.
     */
    @JvmField val wifis = ArrayList<Wifi>()
    /**
     * The number of rows after the networks. With the default of 1 and 3 networks, the count is 4
     * and row 3 is the manual-entry row.
     */
    var extraItemCount: Int = 1

    inner class FoundWifiHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val title: TextView = view.findViewById(R.id.wifi_name)
        val signalIcon: ImageView = view.findViewById(R.id.wifi_signal)
        val lockIcon: ImageView = view.findViewById(R.id.wifi_lock)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            listener?.run {
                // adapterPosition is read at click time, so the row maps to its current index in
                // wifis even after the list has shifted.
                val wifi = wifis[adapterPosition]
                (listener as DefaultWifiControllerListener).controller.selectionListener.onWifiSelected(wifi)
            }
        }
    }

    inner class OtherWifiHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            listener?.run {
                // requiresSecurity is passed to ManualNetworkDialog as showHiddenNetworkDialog.
                // The network the dialog returns goes to the same onWifiSelected callback as a
                // tapped row. The dialog is shown only when controller.activity is non-null.
                val controller = (listener as DefaultWifiControllerListener).controller
                controller.requiresSecurity.also { showHiddenNetworkDialog ->
                    ManualNetworkDialog(showHiddenNetworkDialog).also { dialog ->
                        dialog.listener = { wifi: Wifi -> controller.selectionListener.onWifiSelected(wifi) }
                        (controller.activity as AppCompatActivity?)?.let { activity ->
                            dialog.show(activity.supportFragmentManager, "ManualNetworkDialog")
                        }
                    }
                }
            }
        }
    }

    inner class SkipWifiHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.wifi_name)
        val signalIcon: ImageView = view.findViewById(R.id.wifi_signal)
        val lockIcon: ImageView = view.findViewById(R.id.wifi_lock)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            listener?.run {
                (listener as DefaultWifiControllerListener).controller.selectionListener.onSkipWifi()
            }
        }
    }

    override fun getItemCount(): Int {
        return wifis.size + extraItemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Only the single position equal to wifis.size maps to TYPE_OTHER; every other position
        // maps to TYPE_FOUND.
        return if (position == wifis.size) {
            TYPE_OTHER
        } else {
            TYPE_FOUND
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(holder.adapterPosition)) {
            TYPE_FOUND -> {
                val wifi = wifis[holder.adapterPosition]
                val foundHolder = holder as FoundWifiHolder
                foundHolder.title.text = wifi.ssid
                // The lock icon depends on the security enum's ordinal. The first constant dims it
                // to 40% alpha, ordinals 1 to 3 show it at full opacity, and any other value is
                // only logged, leaving the alpha as the recycled view had it.
                when (wifi.security.ordinal) {
                    0 -> {
                        foundHolder.lockIcon.alpha = 0.4f
                    }
                    1,
                    2,
                    3,
                    -> {
                        foundHolder.lockIcon.alpha = 1f
                    }
                    else -> {
                        Logger.error("Unknown wifi security.")
                    }
                }
                // channel is read as a signal level from 0 to 4 and picks the matching
                // 0/25/50/75/100 icon; for example, channel 2 shows nui_ic_wi_fi_50. Any other
                // value shows the offline icon and logs the value.
                when (wifi.channel) {
                    0 -> {
                        foundHolder.signalIcon.setImageResource(R.drawable.nui_ic_wi_fi_0)
                    }
                    1 -> {
                        foundHolder.signalIcon.setImageResource(R.drawable.nui_ic_wi_fi_25)
                    }
                    2 -> {
                        foundHolder.signalIcon.setImageResource(R.drawable.nui_ic_wi_fi_50)
                    }
                    3 -> {
                        foundHolder.signalIcon.setImageResource(R.drawable.nui_ic_wi_fi_75)
                    }
                    4 -> {
                        foundHolder.signalIcon.setImageResource(R.drawable.nui_ic_wi_fi_100)
                    }
                    else -> {
                        foundHolder.signalIcon.setImageResource(R.drawable.nui_ic_wi_fi_offline)
                        Logger.error("Unknown wifi signal %d.", wifi.channel)
                    }
                }
            }
            // The manual-entry layout is static, so binding it needs no data.
            TYPE_OTHER -> {
                // DO NOTHING !
            }
            TYPE_SKIP -> {
                val skipHolder = holder as SkipWifiHolder
                // Uses context!!, which relies on onCreateViewHolder having run at least once
                // before this row is bound.
                val title = context!!.getString(R.string.LIA__CONTINUE_INSTALLER_WITHOUT_WIFI)
                skipHolder.title.text = title
                skipHolder.title.setTextColor(ContextCompat.getColor(context!!, R.color.light_grey))
                val drawable = ContextCompat.getDrawable(context!!, R.drawable.nui_ic_wi_fi_offline)
                skipHolder.signalIcon.setImageDrawable(drawable)
                skipHolder.lockIcon.visibility = View.INVISIBLE
            }
            else -> {
                // The type is computed again only to put it in the exception message.
                val itemViewType = getItemViewType(holder.adapterPosition)
                throw IllegalStateException("Unhandled view type: $itemViewType")
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = group.context
        return when (viewType) {
            TYPE_FOUND -> { FoundWifiHolder(LayoutInflater.from(group.context).inflate(R.layout.lia_inst_block_wifi_item_wifi, group, false)) }
            TYPE_OTHER -> { OtherWifiHolder(LayoutInflater.from(group.context).inflate(R.layout.lia_inst_block_wifi_item_manually, group, false)) }
            // The skip row reuses the Wi-Fi item layout. Binding then replaces its title, greys
            // the text, shows the offline icon and hides the lock.
            TYPE_SKIP -> { SkipWifiHolder(LayoutInflater.from(group.context).inflate(R.layout.lia_inst_block_wifi_item_wifi, group, false)) }
            else -> { throw IllegalStateException("Unhandled view type: $viewType") }
        }
    }

    companion object {
        private const val TYPE_FOUND = 0
        private const val TYPE_OTHER = 1
        private const val TYPE_SKIP = 2
    }
}
