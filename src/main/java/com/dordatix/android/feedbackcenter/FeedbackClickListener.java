/*
 * Routes clicks on three kinds of text views in the rating card, chosen by the kind number fixed
 * at construction: 0 for an intent channel, 1 for a product type, and any other value for a word
 * cloud item. Each branch casts the stored view to the matching type and walks a chain of owner
 * references back to the RatingView, stopping quietly when a link it checks is null. Intent
 * channels and product types reach the presenter or the RatingView at once. Word cloud clicks only
 * update the selection list that RatingClickListener later sends.
 */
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
     * The view given at construction; onClick uses it instead of the widget argument, so its
     * runtime class must match kind or the cast throws ClassCastException.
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
        switch (this.kind) {
            case 0: {
                // An intent channel was clicked: forward it to the presenter
                IntentFeedbackChannelView channelView = (IntentFeedbackChannelView) clickedView;
                // Follows intentOwner to an adapter and its viewRef, the kind of back-reference
                // RatingClickListener attaches to the adapter it builds, to reach the RatingView's
                // presenter.
                AdapterReference clickListener = channelView.intentOwner;
                if (clickListener != null) {
                    IntentFeedbackChannel channel = channelView.channel;
                    FeedbackChannelsViewReference channelsListener = clickListener.adapter.viewRef;
                    if (channelsListener != null) {
                        RatingView.ChannelsListener feedbackListener = channelsListener.view.ratingListener;
                        if (feedbackListener != null) {
                            RatingView ratingView = feedbackListener.ratingView;
                            RatingContract.Presenter presenter = ratingView.presenter;
                            if (presenter != null) {
                                ProductTypes productType = ratingView.ratingInfo.getProductTypes();
                                ((RatingPresenterImpl) presenter).submitFeedback(productType, channel);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                // A product type was chosen: apply it and remove the choice view
                ProductTypeView productTypeView = (ProductTypeView) clickedView;
                ObjectWrapper clickListener = productTypeView.owner;
                if (clickListener != null) {
                    ProductTypes productType = productTypeView.productType;
                    ObjectWrapper adapterListener = ((ProductTypeChoiceAdapter) clickListener.value).secondaryOwner;
                    if (adapterListener != null) {
                        ObjectWrapper choiceListener = ((ProductTypeChoiceView) adapterListener.value).choiceListener;
                        if (choiceListener != null) {
                            RatingView ratingView = (RatingView) choiceListener.value;
                            ratingView.setProductType(productType);
                            // Once a type is picked, the choice view is taken out of the card
                            // layout and the field is cleared, so the RatingView no longer holds
                            // it.
                            ratingView.cardLayout.removeView(ratingView.productTypeChoiceView);
                            ratingView.productTypeChoiceView = null;
                        }
                    }
                }
                break;
            }
            default: {
                // A word cloud item was toggled: update the selection
                WordCloudItemView itemView = (WordCloudItemView) clickedView;
                // The selected state flips before the owner check, so the item changes look even
                // when it has no owner and the list stays as it was.
                itemView.setSelected(!itemView.isSelected());
                WordCloudViewReference clickListener = itemView.owner;
                if (clickListener != null) {
                    SelectableFeedbackChannel channel = itemView.channel;
                    WordCloudView wordCloudView = clickListener.view;
                    // Toggles membership: a channel already in allChildren is removed, otherwise
                    // appended, so clicks through this path keep at most one copy. Example: clicks
                    // on A, B, A leave the list as [B].
                    if (wordCloudView.allChildren.contains(channel)) {
                        wordCloudView.allChildren.remove(channel);
                    } else {
                        wordCloudView.allChildren.add(channel);
                    }
                    AdapterOwner selectionListener = wordCloudView.adapterOwner;
                    if (selectionListener != null) {
                        // The same list object, not a copy, is stored in ratingView.channels, so
                        // later toggles show there without another assignment; RatingClickListener
                        // action 2 reads it when sending.
                        ArrayList selectedChannels = wordCloudView.allChildren;
                        FeedbackChannelsViewReference channelsListener = selectionListener.adapter.viewRef;
                        if (channelsListener != null) {
                            RatingView.ChannelsListener feedbackListener = channelsListener.view.ratingListener;
                            if (feedbackListener != null) {
                                feedbackListener.ratingView.channels = selectedChannels;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
