package com.dordatix.utils;

import android.content.Context;

import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.ErrorsNotifierImpl;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.impl.VolleyHttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.impl.JacksonMapper;

/**
 * Plain factory methods behind the UtilsModuleDefault_* Dagger factories: the HTTP client, the
 * JSON mapper and the error notifier.
 */
public class UtilsModuleDefault {

    public HttpClient httpClient(Context context) {
        return new VolleyHttpClient(context);
    }

    public Mapper mapper() {
        return new JacksonMapper();
    }

    public ErrorsNotifier errorsNotifier() {
        return new ErrorsNotifierImpl();
    }
}
