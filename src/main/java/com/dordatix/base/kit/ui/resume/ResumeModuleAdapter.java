/*
 * Backs the resume list with a plain list of module configurations. onCreateViewHolder builds each
 * row as a custom item view, fills it from a layout, and keeps its child views plus a back
 * reference to this adapter. onBindViewHolder fills those children and attaches a click listener
 * for the item. The activity replaces items and calls notifyDataSetChanged.
 */
package com.dordatix.base.kit.ui.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

class ResumeModuleAdapter extends RecyclerView.Adapter {
    /**
     * Back reference to the list view, which the click listener reads to reach the activity. The
     * view sets it right after it creates the adapter.
     */
    public ActivityRef configurationRef;
    public final ArrayList items = new ArrayList();

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Declares its own itemView of the custom type, hiding the base class field, so binding
         * reaches the typed child views without a cast.
         */
        public ResumeModuleConfigureItemView itemView;

        public Holder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Holder holder = (Holder) viewHolder;
        // A null entry leaves the row unbound.
        if (this.items.get(i) != null) {
            ResumeModuleConfigureItemView resumeModuleConfigureItemView = holder.itemView;
            ModuleResumeConfiguration moduleResumeConfiguration = (ModuleResumeConfiguration) this.items.get(i);
            Context context = resumeModuleConfigureItemView.getContext();
            String str = moduleResumeConfiguration.name;
            // A module without a name shows the generic device string instead.
            if (str == null) {
                str = context.getString(R.string.KIT__DEVICE);
            }
            resumeModuleConfigureItemView.titleView.setText(str);
            resumeModuleConfigureItemView.messageView.setText(moduleResumeConfiguration.moduleType.defaultNameResId);
            resumeModuleConfigureItemView.iconView.setImageResource(moduleResumeConfiguration.imageRes);
            // A new listener is attached on every bind, so a recycled row always opens the item it
            // currently shows.
            resumeModuleConfigureItemView.setOnClickListener(new ModuleItemClickListener(resumeModuleConfigureItemView, moduleResumeConfiguration));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        ResumeModuleConfigureItemView resumeModuleConfigureItemView = new ResumeModuleConfigureItemView(context);
        // Inflating with attachToRoot true puts the layout's children inside the item view itself,
        // which is why the findViewById calls below search the item view.
        LayoutInflater.from(context).inflate(R.layout.kui_view_resume_configuration_item, (ViewGroup) resumeModuleConfigureItemView, true);
        int dimensionPixelOffset = resumeModuleConfigureItemView.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        resumeModuleConfigureItemView.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
        resumeModuleConfigureItemView.setBackground(AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        resumeModuleConfigureItemView.titleView = (TextView) resumeModuleConfigureItemView.findViewById(R.id.resume_install_title_textview);
        resumeModuleConfigureItemView.messageView = (TextView) resumeModuleConfigureItemView.findViewById(R.id.resume_install_message_textview);
        resumeModuleConfigureItemView.iconView = (ImageView) resumeModuleConfigureItemView.findViewById(R.id.resume_install_product_imageview);
        resumeModuleConfigureItemView.adapterRef = new ActivityRef(this);
        // Rows span the list's full width and size their height to their content.
        resumeModuleConfigureItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(resumeModuleConfigureItemView);
        holder.itemView = resumeModuleConfigureItemView;
        return holder;
    }
}
