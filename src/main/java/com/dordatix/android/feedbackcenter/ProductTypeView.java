/*
 * Text view for one product type choice. The adapter sets owner when it creates the view, and sets
 * productType each time it binds it.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

final class ProductTypeView extends AppCompatTextView {

    public ObjectWrapper owner;
    public ProductTypes productType;

    public ProductTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
