/*
 * Feeds a single-type list with one centered text button per entry of productTypes.
 * onCreateViewHolder builds and styles each ProductTypeView in code: a primary ripple over a
 * rounded accent fill, with the view pointed at ownerRef. onBindViewHolder only swaps in the
 * product type and its text, so recycled views keep their styling.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.feedbackcenter.R;

import java.util.List;

class ProductTypeChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null before the list asks for its count; the item count equals its size.
     */
    public List<ProductTypes> productTypes;
    public ObjectWrapper ownerRef;
    public ObjectWrapper secondaryOwner;

    public ProductTypeChoiceAdapter() {}

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final ProductTypeView textView = new ProductTypeView(context, null, 0);
        final Resources resources = context.getResources();
        // Half the default padding, applied on all four sides.
        final int padding = resources.getDimensionPixelOffset(R.dimen.fl_default_padding_half);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        final Resources resources3 = context.getResources();
        final Context context3 = context;
        final float dimension2 = resources3.getDimension(R.dimen.fl_text_button_corner_radius);
        // Indices 0, 1 and 2 hold the primary, accent and pressed tints from ResourceUtils.
        final int[] colors = ResourceUtils.resolveThemeColors(context3);
        final int fl_transparent2 = colors[1];
        final ColorStateList valueOf2 = ColorStateList.valueOf(colors[0]);
        final PaintDrawable paintDrawable = new PaintDrawable(fl_transparent2);
        paintDrawable.setCornerRadius(dimension2);
        final PaintDrawable paintDrawable2 = new PaintDrawable(Color.WHITE);
        paintDrawable2.setCornerRadius(dimension2);
        // The white rounded mask keeps the primary ripple within the accent fill's rounded
        // corners.
        textView.setBackgroundDrawable(new RippleDrawable(valueOf2, paintDrawable, paintDrawable2));
        final int[] themeColors = ResourceUtils.resolveThemeColors(context);
        // The pressed entry comes first, since the empty set matches every state.
        final int[][] iArr = {new int[]{android.R.attr.state_pressed}, new int[0]};
        // Accent text while pressed, primary otherwise.
        textView.setTextColor(new ColorStateList(iArr, new int[]{themeColors[1], themeColors[0]}));
        // The size is already in pixels, hence the px unit.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fl_rating_view_text_size));
        textView.setOnClickListener(new FeedbackClickListener(textView, 1));
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Captured at creation, so reassigning ownerRef later reaches only views created
        // afterwards.
        textView.owner = this.ownerRef;
        final ViewHolder viewHolder = new ViewHolder(textView);
        viewHolder.productTypeView = textView;
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final ProductTypeView productTypeView = holder.productTypeView;
        // The view keeps the bound entry, so its productType always reflects the last position
        // bound to it.
        productTypeView.productType = this.productTypes.get(position);
        // The text comes from the nameRes of the entry's getProductType() result.
        productTypeView.setText(holder.productTypeView.productType.getProductType().nameRes);
    }

    @Override
    public final int getItemCount() {
        return this.productTypes.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row is the same kind of view, so one type serves all positions.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ProductTypeView productTypeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
