/*
 * A frame that holds the select-home list and a loading view. It owns the feed and adapter and
 * links the adapter back to itself through AdapterListener, so a click can reach this view's
 * listener. setSelectableHomes rebuilds the feed from a list of homes and refreshes the whole
 * list. The controller switches visibility between the list and the loading view.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.kit.ui.utils.PaddingItemDecoration;
import com.dordatix.base.model.home.Home;
import com.dordatix.zallevex.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

public class DefaultSelectHomeView extends FrameLayout {
    public final @NotNull RecyclerView recyclerView;
    public final @NotNull DefaultSelectHomeAdapter adapter;
    public final @NotNull DefaultSelectHomeFeed feed;
    public final @NotNull View loadingView;
    public @Nullable Listener listener;

    @SuppressWarnings("unused")
    public DefaultSelectHomeView
            (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public DefaultSelectHomeView
            (Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half);
        LayoutInflater.from(context).inflate(R.layout.lir_view_select_home, this);
        // Layout changes of the children, such as the list and the loading view swapping
        // visibility, are animated by the framework.
        setLayoutTransition(new LayoutTransition());
        View findViewById = findViewById(R.id.select_home_recycler);
        recyclerView = (RecyclerView) findViewById;
        loadingView = findViewById(R.id.select_home_loading);
        feed = new DefaultSelectHomeFeed();
        adapter = new DefaultSelectHomeAdapter(feed);
        // The adapter's listener is set before the adapter is attached to the list, so item clicks
        // can always reach this view.
        adapter.listener = new AdapterListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The decoration spaces the rows using half the default padding.
        recyclerView.addItemDecoration(new PaddingItemDecoration(padding));
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setSelectableHomes(@NotNull List<Home> homes) {
        // Both maps are cleared first, so new keys start again from 0. Positions come from
        // getTotalCount at each put, so the order header, homes, create is required. For homes [A,
        // B], the header is at 0, A at 1, B at 2 and create at 3, for a total of 4.
        feed.viewTypes.clear();
        feed.homes.clear();
        feed.viewTypes.put(feed.getTotalCount(), 1);
        Iterator itr = homes.iterator();

        while(itr.hasNext()) {
            Home home = (Home)itr.next();
            feed.homes.put(feed.getTotalCount(), home);
        }

        feed.viewTypes.put(feed.getTotalCount(), 2);
        // Positions may all shift, so the whole data set is refreshed and not single items.
        adapter.notifyDataSetChanged();
    }

    public interface Listener {
    }

    /**
     * Class that handles DefaultSelectHomeAdapter listener events.
     */
    static class AdapterListener implements DefaultSelectHomeAdapter.Listener {
        public final DefaultSelectHomeView view;

        public AdapterListener(DefaultSelectHomeView view) {
            this.view = view;
        }
    }
}
