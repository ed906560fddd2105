/*
 * Shows a list of regions as check rows where only one row is selected, and remembers that row as
 * selectedPosition. update replaces the whole list and marks the given region, or row 0 if it is
 * absent. A click redraws the old selected row and marks the clicked row directly.
 * getSelectedRegion reads the list at selectedPosition, so the list must be filled by update
 * first.
 */
package com.dordatix.base.kit.ui.addproducts.countryselection

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.netatui.ui.settings.SettingsCheckView
import com.dordatix.base.kit.install.Region

class RegionSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val regions = mutableListOf<Region>()

  /**
   * Index into regions of the checked row; onBindViewHolder compares each position against it.
   */
  var selectedPosition = 0

  override fun getItemCount(): Int = regions.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ViewHolder).run {
      checkView.apply {
        setTitle(Region.getDisplayName(context, regions[position]))
        isSelected = selectedPosition == position
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(SettingsCheckView(parent.context, null).apply { layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT) })

  /**
   * Indexes the list directly, so it needs a list that is not empty.
   */
  fun getSelectedRegion(): Region = regions[selectedPosition]

  fun update(content: Collection<Region>, selectedRegion: Region?) {
    // Falls back to the first region when none is preselected or the preselected one is not listed
    val selectedPosition = selectedRegion?.let {
      // indexOf gives -1 for a region not in content, which coerceAtLeast lifts to 0; a region
      // found at index 2 stays 2.
      content.indexOf(it).coerceAtLeast(0)
    } ?: 0
    regions.clear()
    regions.addAll(content)
    this.selectedPosition = selectedPosition
    notifyDataSetChanged()
  }

  inner class ViewHolder(val checkView: SettingsCheckView) : RecyclerView.ViewHolder(checkView) {
    init {
      checkView.setOnClickListener {
        // Runs before the reassignment so the previously selected row rebinds and shows as
        // unselected.
        notifyItemChanged(selectedPosition)
        selectedPosition = bindingAdapterPosition
        checkView.isSelected = true
      }
    }
  }
}
