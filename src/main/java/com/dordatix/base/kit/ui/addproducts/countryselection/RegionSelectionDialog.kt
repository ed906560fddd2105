/*
 * Full-screen dialog for picking one region from a list passed in its arguments. onCreateView
 * inflates the layout and finds the toolbar, list and button. onViewCreated then wires them up and
 * loads the "EXTRA_REGIONS" list and optional "EXTRA_SELECTED_REGION" into the adapter. Validating
 * passes the adapter's selection to regionSelectionListener, if one is set, and dismisses. The
 * toolbar close icon dismisses without notifying anyone.
 */
package com.dordatix.base.kit.ui.addproducts.countryselection

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.button.MaterialButton
import com.dordatix.android.netatui.utils.AttrUtils
import com.dordatix.base.kit.install.Region
import com.dordatix.base.kit.ui.addproducts.RegionSelectionListener
import com.dordatix.zallevex.R

class RegionSelectionDialog : DialogFragment() {

  /**
   * Not kept in the arguments, so it is only whatever the caller assigns; when null, validating
   * just dismisses.
   */
  var regionSelectionListener : RegionSelectionListener? = null

  /**
   * Created with the fragment and filled from the arguments in onViewCreated; it owns the list and
   * the current selection.
   */
  private val adapter = RegionSelectionAdapter()

  private lateinit var countrySelectionToolbar: Toolbar
  private lateinit var countrySelectionRecyclerview: RecyclerView
  private lateinit var countrySelectionValidateButton: MaterialButton

  override fun getTheme(): Int = R.style.KuiFullScreenDialogTheme

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.kui_dialog_country_selection, container, false)

    countrySelectionToolbar = view.findViewById(R.id.country_selection_toolbar)

    countrySelectionRecyclerview = view.findViewById(R.id.country_selection_recyclerview)

    countrySelectionValidateButton = view.findViewById(R.id.country_selection_validate_button)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    countrySelectionToolbar.apply {
      setTitle(R.string.KIT__COUNTRY)
      // The close icon is tinted with the theme's icon color, falling back to the
      // nui_icon_on_surface color resource.
      navigationIcon = AppCompatResources.getDrawable(context, R.drawable.nui_ic_close)?.apply {
        val tint = AttrUtils.getThemeColor(context, R.attr.nuiColorIconOnSurface, R.color.nui_icon_on_surface)
        setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
      }
      setNavigationOnClickListener { dismiss() }
    }
    countrySelectionRecyclerview.apply {
      adapter = this@RegionSelectionDialog.adapter
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    // getSelectedRegion indexes the adapter list, so this relies on EXTRA_REGIONS having supplied
    // at least one region.
    countrySelectionValidateButton.setOnClickListener {
      val selectedRegion = adapter.getSelectedRegion()
      regionSelectionListener?.let { listener ->
        listener.onRegionSelected(selectedRegion)
      }
      dismiss()
    }
    // Runs on every view creation, reloading the list. Without EXTRA_REGIONS the adapter stays
    // empty. The regions value is cast to ArrayList, so callers must pass one.
    arguments?.let {
      it.getSerializable("EXTRA_REGIONS")?.let { regions ->
        val selectedRegion = it.getSerializable("EXTRA_SELECTED_REGION") as Region?
        adapter.update(regions as ArrayList<Region>, selectedRegion)
      }
    }
  }
}
