/*
 * Shows one editable spinner config entry: a title, a spinner holding the stored option, and a
 * text field for a custom value. bindItem rebuilds the spinner adapter, then installs the
 * selection listener and the text watcher; both write to runtimeConfig against the item held in
 * value. Choosing an entry disables the text field and detaches the watcher, while typing stores
 * each new text as an option. unbindItem clears the item and detaches both listeners.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.EditableSpinnerConfigValue

class EditableSpinnerConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConfigView(context, attrs, defStyleAttr), BindableView<EditableSpinnerConfigValue> {
    private var titleView: TextView? = null
    private var valueView: Spinner? = null
    private var textInput: TextInputLayout? = null
    private var textInputEdit: TextInputEditText? = null
    private var value: EditableSpinnerConfigValue? = null
    private var textWatcher: TextWatcher? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cfg_spinner_view, this)

        titleView = findViewById(R.id.cfg_title)
        valueView = findViewById(R.id.cfg_value)
        textInput = findViewById(R.id.cfg_custom_value)
        textInputEdit = findViewById(R.id.cfg_custom_value_edit)

        // On every text change this writes the typed text as an entry labelled "Other". It is added
        // on bind and removed on spinner selection and on unbind.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each keystroke writes a value: typing "ab" stores "a" then "ab", each as a fresh
            // SpinnerValue labelled Other.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                runtimeConfig?.setValue(
                    value,
                    EditableSpinnerConfigValue.SpinnerValue().apply {
                        label = "Other"
                        this.value = s.toString()
                    }
                )
            }
        }
    }

    override fun bindItem(value: EditableSpinnerConfigValue?) {
        this.value = value
        val options = arrayListOf<EditableSpinnerConfigValue.SpinnerValue>()

        // A fresh adapter per bind over an empty list, so the spinner holds at most the one stored
        // entry added below; rows show each entry's toString().
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, options)
        valueView?.setAdapter(adapter)

        titleView?.setText(value?.summary)

        // The stored value (the item's default until one is chosen) is the entry shown.
        runtimeConfig?.getValue(this.value)?.let { adapter.add(it) }

        // Selects that entry without animation, before the selection listener is attached.
        valueView?.setSelection(0, false)
        valueView?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Picking an entry disables free text and stores the chosen option.
                textInput?.isEnabled = false
                textInputEdit?.isEnabled = false
                textInputEdit?.removeTextChangedListener(textWatcher)
                runtimeConfig?.setValue(
                    this@EditableSpinnerConfigView.value,
                    parent.getItemAtPosition(position) as EditableSpinnerConfigValue.SpinnerValue?
                )
                // Cleared after the watcher is removed, so emptying the field does not store an
                // empty Other value.
                textInputEdit?.setText(null)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Added last, after the selection listener, so typed text is stored only until a selection
        // detaches the watcher.
        textInputEdit?.addTextChangedListener(textWatcher)
    }

    override fun unbindItem() {
        value = null
        // Removing both listeners stops a recycled view from writing to the config for an item it
        // no longer shows.
        textInputEdit?.removeTextChangedListener(textWatcher)
        valueView?.onItemSelectedListener = null
    }
}
