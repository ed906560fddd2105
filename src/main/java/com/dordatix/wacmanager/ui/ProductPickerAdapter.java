/*
 * Binds the picker's list of scan results to ProductView rows. The result list is the same
 * instance that the owning ProductPickerView fills, so the adapter reads whatever that view last
 * set. Every row gets the one PickerListener that wraps this adapter, and a click reaches
 * pickerCallback through it.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CallbackAdapter;

import java.util.ArrayList;

class ProductPickerAdapter extends RecyclerView.Adapter<ProductPickerAdapter.ViewHolder>
{
    public final PickerListener viewClickListener;
    public final ArrayList<ScanResult> scanResults;
    /**
     * ProductPickerView sets this to a callback whose target is the view itself; a click finds the
     * picker view through it, and a null value makes clicks do nothing.
     */
    public CallbackAdapter pickerCallback;

    public ProductPickerAdapter(ArrayList<ScanResult> scanResults)
    {
        this.scanResults = scanResults;
        this.viewClickListener = new PickerListener(this);
    }

    @Override
    public final int getItemCount()
    {
        return scanResults.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.productView.setViewModel(scanResults.get(position));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ProductView productView;
        {
            RecyclerView.LayoutParams layoutParams;
            // Rows fill the list's width and take the height of their content.
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            Context context = parent.getContext();
            productView = new ProductView(context, null);
            productView.setLayoutParams(layoutParams);
            productView.setListener(viewClickListener);
        }
        return new ViewHolder(productView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(ProductView productView)
        {
            super(productView);
            this.productView = productView;
        }

        public final ProductView productView;
    }
}
