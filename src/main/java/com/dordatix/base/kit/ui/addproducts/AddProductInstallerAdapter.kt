/*
 * Feeds a RecyclerView from an AddProductInstallerFeed, whose sparse arrays map each list position
 * to one kind of row: invitation, header, installer, brand, category or region selector.
 * getItemViewType picks a numeric type by probing those arrays in a fixed order.
 * onCreateViewHolder builds the matching item view and wires its click listener, and
 * onBindViewHolder fills it from the same position's entry. Clicks go to installerView's listener,
 * which is read at click time, so nothing happens while installerView is null. Brand and category
 * clicks first ask the view's interactor for a matching installer and, when one exists, report it
 * as an installer selection instead.
 */
package com.dordatix.base.kit.ui.addproducts

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.install.Region
import com.dordatix.base.kit.ui.utils.setImageFromResId
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger

class AddProductInstallerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Adapter feed */
    internal val feed = AddProductInstallerFeed()

    /** Indicate whether we should show the descriptions on each installers */
    var showDescriptions: Boolean = false

    /** Installer view */
    var installerView: AddProductInstallerView? = null

    /**
     * Returns the type of the first array that has an entry at position. The sparse arrays read
     * missing keys as false, 0 or null, so each position should appear in exactly one array.
     * Example: a header at 0 and brands at 1 and 2 give position 1 a zero title and a null
     * installer but a non-null brand, so type 3.
     */
    override fun getItemViewType(position: Int): Int {
        // 1: header, 2: product installer, 3: brand, 4: category, 5: invitation, 6: region selection
        return when {
            // Invitation is checked first, so it wins if a position is also filled in another
            // array.
            feed.invitationFlags[position]  -> 5
            feed.headerTitles[position] != 0 -> 1
            feed.installers[position] != null -> 2
            feed.brands[position] != null -> 3
            feed.categories[position] != null -> 4
            // A region flag counts only when stored as true; a position found in no array throws
            // below.
            feed.regionSelectionFlags[position] -> 6
            else -> throw IllegalStateException("No view type to assign for position: $position")
        }
    }

    override fun getItemCount(): Int {
        // Sums the sizes of all six arrays, so keys must be unique across them and run from 0
        // without gaps, or some position below the count resolves to nothing.
        return feed.totalCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Full width and content height; a fresh instance is built for each created view.
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return when (viewType) {
            // Header
            1 -> {
                val headerView = AppCompatTextView(
                    ContextThemeWrapper(
                        parent.context,
                        R.style.kui_CommonUi_Install_Title
                    ), null
                )
                headerView.layoutParams = layoutParams
                // Padding of one and a half default paddings on all four sides of the header.
                val padding = headerView.context.resources.getDimensionPixelSize(R.dimen.nui_default_padding_and_half)
                headerView.setPadding(padding, padding, padding, padding)
                // Only the field matching this view type is assigned; the holder's other lateinit
                // fields stay unset.
                ViewHolder(headerView).apply {
                    this.headerProductInstallerViewItem = headerView
                }
            }

            // Product installer and category
            2, 4 -> {
                val productInstallerItemView = ProductInstallerViewItem(parent.context)
                productInstallerItemView.layoutParams = layoutParams
                ViewHolder(productInstallerItemView).apply {
                    this.productInstallerItemView = productInstallerItemView
                    // Types 2 and 4 share this view class and listener, since the item can show
                    // either an installer or a category.
                    productInstallerItemView.listener = object : ProductInstallerViewItem.Listener {
                        override fun onProductInstallerSelected(productInstaller: ProductInstaller) {
                            installerView?.listener?.onInstallerSelected(productInstaller)
                        }

                        override fun onCategorySelected(category: Category) {
                            installerView?.let { view ->
                                val foundInstaller = view.addProductProductInstallerInteractor.findInstaller(
                                    view.brand!!,
                                    category,
                                    view.newHome
                                )
                                // With no installer for this brand, category and newHome, the
                                // listener navigates on to the category. Otherwise the installer
                                // path is reused, so both kinds of click end in
                                // onInstallerSelected.
                                if (foundInstaller == null){
                                    view.listener?.onCategorySelected(category)
                                } else {
                                    onProductInstallerSelected(foundInstaller)
                                }
                            }
                        }
                    }
                }
            }

            // Brand
            3 -> {
                val brandViewItem = BrandViewItem(parent.context)
                brandViewItem.layoutParams = layoutParams
                ViewHolder(brandViewItem).apply {
                    this.brandViewItem = brandViewItem
                    brandViewItem.listener = object : BrandViewItem.Listener {
                        override fun onBrandSelected(brand: Brand) {
                            installerView?.let { view ->
                                val foundInstaller = view.addProductProductInstallerInteractor.findBrandInstaller(
                                    brand,
                                    view.newHome
                                )
                                // Same pattern for brands: a brand-level installer is reported
                                // directly, otherwise the brand itself is reported.
                                if (foundInstaller == null) {
                                    view.listener?.onBrandSelected(brand)
                                } else {
                                    view.listener?.onInstallerSelected(foundInstaller)
                                }
                            }
                        }
                    }
                }
            }

            // Invitation
            5 -> {
                val invitationView = InvitationViewItem(parent.context)
                invitationView.layoutParams = layoutParams
                ViewHolder(invitationView).also {
                    // Tapping the invitation row dismisses the flow; its holder keeps no view
                    // field, and binding does nothing for it.
                    invitationView.setOnClickListener {
                        installerView?.listener?.onDismissed()
                    }
                }
            }

            // Region selection
            6 -> {
                val regionSelectionItemView = RegionSelectionItemView(parent.context)
                regionSelectionItemView.layoutParams = layoutParams
                ViewHolder(regionSelectionItemView)
                    .also {
                        it.regionSelectionItemView = regionSelectionItemView
                        regionSelectionItemView.listener = object : RegionSelectionItemView.Listener {
                            override fun onRegionClicked() {
                                // Safe calls on both installerView and its interactor mean a tap
                                // before installerView is set is ignored.
                                installerView?.addProductProductInstallerInteractor?.showRegionSelection()
                            }
                        }
                    }
            }
            else -> throw IllegalStateException("View type not handled: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the feed, not taken from the holder. If the position's type
        // changed since the holder was created, the lateinit field read below is unset and throws.
        when (getItemViewType(position)) {
            // Header
            1 -> {
                (holder as ViewHolder).headerProductInstallerViewItem.setText(feed.headerTitles[position])
            }

            // Product installer
            2 -> {
                with (holder as ViewHolder) {
                    val installerItem = productInstallerItemView
                    val installer = feed.installers[position]
                    if (installer != null) {
                        // Installer rows clear the category, so the item shows only installer
                        // data.
                        installerItem.category = null
                        // ProductInstaller holds its picture and name resources in its two int fields after
                        // hidden (sortOrder, count).
                        installerItem.productInstallerImageview.setImageFromResId(installer.sortOrder)
                        val titleView = installerItem.productInstallerTextview
                        // The title is forced visible in case the reused item view had hidden it.
                        titleView.visibility = View.VISIBLE
                        titleView.text = titleView.context.getString(installer.count)
                        val descriptionView = installerItem.productInstallerSubTextview
                        if (showDescriptions) {
                            // Only the first module's name is used; first() throws
                            // NoSuchElementException if the installer has no modules.
                            descriptionView.text =
                                descriptionView.context.getString(installer.modules.first().defaultNameResId)
                            descriptionView.visibility = View.VISIBLE
                        }
                    }
                    // This is assigned even when the feed holds no installer at this position,
                    // leaving null on the item.
                    installerItem.productInstaller = installer
                }
            }

            // Brand
            3 -> {
                with (holder as ViewHolder) {
                    brandViewItem.brand = feed.brands[position]
                }
            }

            // Category
            4 -> {
                with (holder as ViewHolder) {
                    productInstallerItemView.category = feed.categories[position]
                    // Category rows also carry the feed's currently selected brand, which may be
                    // null.
                    productInstallerItemView.categoryBrand = feed.brand
                }
            }

            // Invitation
            5 -> Logger.log("Nothing to do with this type")

            // Region selection
            6 -> {
                (holder as ViewHolder).regionSelectionItemView.setRegion(feed.region ?: Region.EUROPE)
            }
            else -> throw IllegalStateException("View type not handled: ${holder}.itemViewType")
        }
    }

    /**
     * Each holder sets only the field for its own view type. Reading any other field throws
     * UninitializedPropertyAccessException.
     */
    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var headerProductInstallerViewItem: AppCompatTextView

        lateinit var productInstallerItemView: ProductInstallerViewItem

        lateinit var brandViewItem: BrandViewItem

        lateinit var regionSelectionItemView: RegionSelectionItemView

    }

}
