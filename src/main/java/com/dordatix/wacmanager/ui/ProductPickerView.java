/*
 * A vertical layout holding a RecyclerView of scan results for the picker dialog. It owns the
 * result list and shares that same list with its ProductPickerAdapter. It also gives the adapter a
 * callback whose target is this view, so a row click can find this view's listener.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CallbackAdapter;
import com.dordatix.zallevex.R;

import java.util.ArrayList;
import java.util.List;

public class ProductPickerView extends LinearLayout
{
    public final ProductPickerAdapter adapter;
    public final ArrayList<ScanResult> scanResults;
    public Listener listener;

    public interface Listener
    {
    }

    public ProductPickerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProductPickerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        {
            LayoutInflater.from(context).inflate(R.layout.view_product_picker, this);
        }

        {
            setOrientation(LinearLayout.VERTICAL);
        }

        RecyclerView pickerList;
        {
            pickerList = findViewById(R.id.view_product_picker_list);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), VERTICAL, false);
            pickerList.setLayoutManager(layoutManager);
        }

        {
            scanResults = new ArrayList<>();
            adapter = new ProductPickerAdapter(scanResults);
            pickerList.setAdapter(adapter);
        }

        {
            // Row clicks cast this callback's target back to ProductPickerView to read listener,
            // so it must point at this view.
            adapter.pickerCallback = new CallbackAdapter(this, 2);
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * The list is cleared and refilled in place instead of replaced, because the adapter holds a
     * reference to this same list; an empty input empties the list.
     */
    public void setViewModel(List<ScanResult> scanResults)
    {
        this.scanResults.clear();
        this.scanResults.addAll(scanResults);
        adapter.notifyDataSetChanged();
    }
}
