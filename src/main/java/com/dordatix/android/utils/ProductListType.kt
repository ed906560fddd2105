package com.dordatix.android.utils

import com.google.gson.reflect.TypeToken
import com.dordatix.android.feedbackcenter.ProductInfo

/**
 * A type literal class used by Gson to read a list of [ProductInfo].
 */
class ProductListType : TypeToken<List<ProductInfo>>()
