/*
 * Feeds the feedback channel list: one full-width text button per intent channel, then a single
 * word cloud row that holds every selectable channel as a chip. Positions below
 * intentChannels.size() map to intent views. The position equal to that size maps to the word
 * cloud, which is counted only when selectableChannels is non-empty. onCreateViewHolder builds the
 * views in code and wires them to the owner objects. onBindViewHolder styles each one from the
 * three colors returned by ResourceUtils.resolveThemeColors.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.feedbackcenter.R;

import java.util.ArrayList;

class FeedbackChannelsAdapter extends RecyclerView.Adapter {

    /**
     * View type of positions 0 to intentChannels.size() - 1.
     */
    private static final int VIEW_TYPE_INTENT = 0;
    /**
     * View type of the single position right after the intent channels.
     */
    private static final int VIEW_TYPE_WORD_CLOUD_ITEM = 1;

    /**
     * Nothing here creates this list or selectableChannels, so both must be assigned before the
     * list asks for its count.
     */
    public ArrayList intentChannels;
    /**
     * All entries are rendered inside one WordCloudView item, so this list adds at most one to the
     * item count, whatever its size.
     */
    public ArrayList selectableChannels;
    public FeedbackChannelsViewReference viewRef;
    /**
     * Given to every intent view at creation time.
     */
    public AdapterReference intentOwner;
    /**
     * Given to every word cloud view at creation time.
     */
    public AdapterOwner wordCloudOwner;

    public FeedbackChannelsAdapter() {}

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Both view types fill the list width and take the height of their content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case VIEW_TYPE_INTENT: {
                final Context context = parent.getContext();
                IntentFeedbackChannelView intentView = new IntentFeedbackChannelView(context, null, 0);
                final Resources resources = context.getResources();
                final int padding = resources.getDimensionPixelOffset(R.dimen.fl_default_padding_half);
                // Format string that each channel label is inserted into at bind time.
                intentView.textFormat = resources.getString(R.string.FL__FEEDBACK_RETAILER);
                intentView.setGravity(Gravity.CENTER);
                intentView.setPadding(padding, padding, padding, padding);
                // The dimension is already in pixels, so the unit is px rather than sp.
                intentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fl_rating_view_text_size));
                intentView.setOnClickListener(new FeedbackClickListener(intentView, 0));
                intentView.setLayoutParams(params);
                // Owner references are copied when the view is created, so a later change to these
                // adapter fields reaches only views created afterwards.
                intentView.intentOwner = intentOwner;
                viewHolder = new ViewHolder(intentView);
                // Only the field matching the view type is set; the other stays null.
                viewHolder.intentView = intentView;
                break;
            }
            case VIEW_TYPE_WORD_CLOUD_ITEM: {
                WordCloudView wordCloudView = new WordCloudView(parent.getContext(), null, 0);
                // Each view gets its own lists, since its onMeasure and onLayout use rowViews as
                // scratch space.
                wordCloudView.allChildren = new ArrayList();
                wordCloudView.rowViews = new ArrayList();
                wordCloudView.spacing = wordCloudView.getResources().getDimensionPixelOffset(R.dimen.fl_word_cloud_item_spacing);
                // Every chip later added to this view points back to it through this reference.
                wordCloudView.viewReference = new WordCloudViewReference(wordCloudView);
                wordCloudView.setLayoutParams(params);
                wordCloudView.adapterOwner = this.wordCloudOwner;
                viewHolder = new ViewHolder(wordCloudView);
                viewHolder.wordCloudView = wordCloudView;
                break;
            }

            default: {
                throw new IllegalStateException("View type not handled : " + viewType);
            }
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The holder was created for the type that getItemViewType returned, so the matching view
        // field is the one that is set.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_INTENT: {
                IntentFeedbackChannel intentChannel = (IntentFeedbackChannel) this.intentChannels.get(position);
                IntentFeedbackChannelView intentView = holder.intentView;
                intentView.channel = intentChannel;
                String textFormat = intentView.textFormat;
                // With a format string the label is substituted into it; without one the bare
                // label is shown.
                if (textFormat != null) {
                    intentView.setText(String.format(textFormat, intentChannel.label));
                } else {
                    intentView.setText(intentChannel.label);
                }
                // External channels get a transparent background, a ripple in the pressed tint and
                // accent text. Other channels get an accent fill, a primary ripple, and primary
                // text that turns accent while pressed.
                if (intentChannel.isExternal) {
                    Resources resources = intentView.getContext().getResources();
                    Context context = intentView.getContext();
                    int fl_transparent = ContextCompat.getColor(context, R.color.fl_transparent);
                    float dimension = resources.getDimension(R.dimen.fl_text_button_corner_radius);
                    // Indices 0, 1 and 2 of the resolved colors hold the primary, accent and
                    // pressed tints.
                    ColorStateList valueOf = ColorStateList.valueOf(ResourceUtils.resolveThemeColors(context)[2]);
                    PaintDrawable paintDrawable = new PaintDrawable(fl_transparent);
                    paintDrawable.setCornerRadius(dimension);
                    PaintDrawable paintDrawable2 = new PaintDrawable(Color.WHITE);
                    paintDrawable2.setCornerRadius(dimension);
                    // The white rounded mask keeps the ripple within the same corner radius as the
                    // content drawable.
                    intentView.setBackgroundDrawable(new RippleDrawable(valueOf, paintDrawable, paintDrawable2));
                    intentView.setTextColor(ResourceUtils.resolveThemeColors(intentView.getContext())[1]);
                } else {
                    Context context = intentView.getContext();
                    float dimension2 = context.getResources().getDimension(R.dimen.fl_text_button_corner_radius);
                    int[] colors = ResourceUtils.resolveThemeColors(context);
                    int i = colors[1];
                    ColorStateList valueOf2 = ColorStateList.valueOf(colors[0]);
                    PaintDrawable paintDrawable3 = new PaintDrawable(i);
                    paintDrawable3.setCornerRadius(dimension2);
                    PaintDrawable paintDrawable4 = new PaintDrawable(Color.WHITE);
                    paintDrawable4.setCornerRadius(dimension2);
                    intentView.setBackgroundDrawable(new RippleDrawable(valueOf2, paintDrawable3, paintDrawable4));
                    int[] themeColors = ResourceUtils.resolveThemeColors(intentView.getContext());
                    // State sets are matched in order, so the pressed entry must come before the
                    // empty set, which matches every state.
                    int[][] iArr = new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]};
                    intentView.setTextColor(new ColorStateList(iArr, new int[]{themeColors[1], themeColors[0]}));
                }
                break;
            }
            case VIEW_TYPE_WORD_CLOUD_ITEM: {
                ArrayList<SelectableFeedbackChannel> selectableChannels = this.selectableChannels;
                WordCloudView wordCloudView = holder.wordCloudView;
                Context context = wordCloudView.getContext();
                // A recycled holder still holds the chips from its previous bind, so they are
                // removed before new ones are added.
                wordCloudView.removeAllViewsInLayout();
                // A new chip is built for each selectable channel on every bind; no chip is
                // reused.
                for (final SelectableFeedbackChannel selectableChannel : selectableChannels) {
                    final WordCloudItemView textView = new WordCloudItemView(context, null, 0);
                    Resources resources = context.getResources();
                    int fl_word_cloud_item_padding_horizontal = resources.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_padding_horizontal);
                    int fl_word_cloud_item_padding_vertical = resources.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_padding_vertical);
                    float f = resources.getDimension(R.dimen.fl_word_cloud_item_corner_radius);
                    float f2 = resources.getDimension(R.dimen.fl_word_cloud_item_stroke_width);
                    // Equal horizontal and equal vertical insets, which become the chip's padding
                    // through its background drawable.
                    Rect rect = new Rect(fl_word_cloud_item_padding_horizontal, fl_word_cloud_item_padding_vertical, fl_word_cloud_item_padding_horizontal, fl_word_cloud_item_padding_vertical);
                    StateListDrawable stateDrawable = new StateListDrawable();
                    int[] themeColors = ResourceUtils.resolveThemeColors(context);
                    // All three states share the accent stroke. Pressed fills with the pressed
                    // tint, selected fills with accent, and the default fills with primary.
                    WordCloudItemBackgroundDrawable wordCloudItemBackgroundDrawable = new WordCloudItemBackgroundDrawable(themeColors[2], themeColors[1], f2, f, rect);
                    WordCloudItemBackgroundDrawable drawable2 = new WordCloudItemBackgroundDrawable(themeColors[1], themeColors[1], f2, f, rect);
                    WordCloudItemBackgroundDrawable drawable3 = new WordCloudItemBackgroundDrawable(themeColors[0], themeColors[1], f2, f, rect);
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, wordCloudItemBackgroundDrawable);
                    stateDrawable.addState(new int[]{android.R.attr.state_selected}, drawable2);
                    // The empty state set matches anything, so it must be added last or the
                    // pressed and selected states would never show.
                    stateDrawable.addState(new int[0], drawable3);
                    textView.setBackgroundDrawable(stateDrawable);
                    themeColors = ResourceUtils.resolveThemeColors(context);
                    int[][] iArr = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[0]};
                    // Text is primary while pressed or selected, and accent otherwise.
                    textView.setTextColor(new ColorStateList(iArr, new int[]{themeColors[0], themeColors[0], themeColors[1]}));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fl_word_cloud_item_text_size));
                    textView.setOnClickListener(new FeedbackClickListener(textView, 2));
                    // Links the chip to its containing word cloud.
                    textView.owner = wordCloudView.viewReference;
                    textView.channel = selectableChannel;
                    textView.setText(selectableChannel.label);
                    // Wrap content lets WordCloudView measure each chip's natural width when it
                    // flows the rows.
                    textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    wordCloudView.addView(textView);
                }
                break;
            }
            default: {
                throw new IllegalStateException("View type not handled : " + holder.getItemViewType());
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: with 3 intent channels, positions 0 to 2 give VIEW_TYPE_INTENT and position 3
        // gives VIEW_TYPE_WORD_CLOUD_ITEM. Any higher position throws.
        int intentChannelsCount = this.intentChannels.size();
        if (position < intentChannelsCount) {
            return VIEW_TYPE_INTENT;
        }
        if (position == intentChannelsCount) {
            return VIEW_TYPE_WORD_CLOUD_ITEM;
        }
        throw new IllegalStateException("Unhandled feedback channel type");
    }

    @Override
    public final int getItemCount() {
        // Example: 3 intent channels and 2 selectable ones give 4 items. With no selectable
        // channels the word cloud row is dropped and the count is 3.
        if (this.selectableChannels.isEmpty()) {
            return this.intentChannels.size() + 0;
        }

        return this.intentChannels.size() + 1;
    }

    /**
     * Holds whichever of the two views its type created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public WordCloudView wordCloudView;
        public IntentFeedbackChannelView intentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
