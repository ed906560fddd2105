package com.dordatix.android.feedbackcenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Feedback click listener
 */
public final class FeedbackClickListener implements View.OnClickListener {
    // Members
    public final int kind;
    /**
     * The view is stored as the base text view type, and onClick casts it by kind, so kind must
     * match the concrete class passed in.
     */
    public final AppCompatTextView view;

    // Constructor

    /**
     * Instantiate a new {@link FeedbackClickListener}
     *
     * @param kind the kind of the clicked view
     * @param view the clicked view
     */
    public FeedbackClickListener(@NonNull AppCompatTextView view, int kind) {
        //
        this.kind = kind;
        this.view = view;
    }

    // View.OnClickListener implementation

    /*
     * (non-Javadoc)
     *
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public final void onClick(@NonNull final View widget) {
        //
        AppCompatTextView clickedView = this.view;
        // Kind 0 expects an IntentFeedbackChannelView and kind 1 a ProductTypeView. Any other
        // value expects a WordCloudItemView. A mismatch throws ClassCastException on click.
        switch (this.kind) {
            case 0: {
                // An intent channel was clicked: forward it to the presenter
                IntentFeedbackChannelView channelView = (IntentFeedbackChannelView) clickedView;
                // Any link in this listener chain may be null. A missing link ends the click
                // silently, and no feedback is sent.
                FeedbackChannelsAdapter$1 clickListener = channelView.clickListener;
                if (clickListener != null) {
                    IntentFeedbackChannel channel = channelView.channel;
                    FeedbackChannelsView$1 channelsListener = clickListener.adapter.listener;
                    if (channelsListener != null) {
                        RatingView$3 feedbackListener = channelsListener.channelsView.feedbackListener;
                        if (feedbackListener != null) {
                            RatingView ratingView = feedbackListener.ratingView;
                            RatingContract$Presenter presenter = ratingView.presenter;
                            if (presenter != null) {
                                ProductTypes productType = ratingView.config.productType;
                                ((RatingPresenterImpl) presenter).sendFeedback(productType, channel);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                // A product type was chosen: apply it and remove the choice view
                ProductTypeView productTypeView = (ProductTypeView) clickedView;
                ObjectWrapper clickListener = productTypeView.clickListener;
                if (clickListener != null) {
                    ProductTypes productType = productTypeView.productType;
                    ObjectWrapper adapterListener = ((ProductTypeChoiceAdapter) clickListener.value).listener;
                    if (adapterListener != null) {
                        ObjectWrapper choiceListener = ((ProductTypeChoiceView) adapterListener.value).listener;
                        if (choiceListener != null) {
                            RatingView ratingView = (RatingView) choiceListener.value;
                            ratingView.setProductType(productType);
                            // The choice view is removed from the container and its field cleared,
                            // so it is neither shown nor removed a second time.
                            ratingView.container.removeView(ratingView.productTypeChoiceView);
                            ratingView.productTypeChoiceView = null;
                        }
                    }
                }
                break;
            }
            default: {
                // A word cloud item was toggled: update the selection
                WordCloudItemView itemView = (WordCloudItemView) clickedView;
                // The view's own selected state flips before the listener is checked, so it
                // toggles visually even with no listener attached.
                itemView.setSelected(!itemView.isSelected());
                WordCloudView$1 clickListener = itemView.clickListener;
                if (clickListener != null) {
                    SelectableFeedbackChannel channel = itemView.channel;
                    WordCloudView wordCloudView = clickListener.wordCloudView;
                    // The list is used as a set: a channel already present is removed and an
                    // absent one is added, so repeated clicks alternate.
                    if (wordCloudView.selectedChannels.contains(channel)) {
                        wordCloudView.selectedChannels.remove(channel);
                    } else {
                        wordCloudView.selectedChannels.add(channel);
                    }
                    FeedbackChannelsAdapter$2 selectionListener = wordCloudView.selectionListener;
                    if (selectionListener != null) {
                        ArrayList selectedChannels = wordCloudView.selectedChannels;
                        FeedbackChannelsView$1 channelsListener = selectionListener.adapter.listener;
                        if (channelsListener != null) {
                            RatingView$3 feedbackListener = channelsListener.channelsView.feedbackListener;
                            if (feedbackListener != null) {
                                // The rating view gets this same list instance, so later toggles
                                // reach it without another assignment.
                                feedbackListener.ratingView.selectedChannels = selectedChannels;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
