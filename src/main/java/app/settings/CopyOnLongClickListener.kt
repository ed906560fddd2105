/*
 * Copies the text shown in a settings row to the clipboard on a long press and confirms the copy
 * with a short toast.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.dordatix.android.netatui.ui.settings.SettingsCopyableRowView

class CopyOnLongClickListener(
    val row: SettingsCopyableRowView,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val valueAsString: String = row.valueView.text.toString()
        // An empty value copies nothing and shows no toast.
        val textIsNotEmpty: Boolean = !TextUtils.isEmpty(valueAsString)
        if (textIsNotEmpty) {
            val clipboard = row.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(row.description, valueAsString)
            clipboard.setPrimaryClip(clip)
            // The toast shows the clip's label, which is the row description passed to
            // newPlainText.
            val message: CharSequence = clip.getDescription().getLabel()
            Toast.makeText(row.context, message, Toast.LENGTH_SHORT).show()
        }
        // Returning false for empty text leaves the long click unconsumed.
        return textIsNotEmpty
    }
}
