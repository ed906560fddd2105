/*
 * Builds Compat objects around core services: each method takes an HttpClient,
 * ApplicationParameters or StorageManager and returns a new object built around it, never reusing
 * an earlier one. The CompatModule factories call these methods and keep nothing, so each request
 * yields a fresh compat object.
 */
package com.dordatix.base.compat;

import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.utils.http.HttpClient;

public class CompatModule {

    public HttpClientCompat createHttpClientCompat(HttpClient httpClient) {
        return new HttpClientCompat(httpClient);
    }

    public ApplicationParametersCompat createApplicationParametersCompat(ApplicationParameters
                                                                                    applicationParameters) {

        return new ApplicationParametersCompat(applicationParameters);
    }

    public StorageManagerCompat createStorageManagerCompat(StorageManager storageManager) {
        return new StorageManagerCompat(storageManager);
    }
}
