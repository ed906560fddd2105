/*
 * Supplies a Zxcvbn instance with no dependencies: get() calls SignModule.provideZxcvbn on every
 * request and returns the result after WidgetUtils.checkNotNull with the non-@Nullable message.
 */
package com.dordatix.sign.dagger;

import com.dordatix.widget.WidgetUtils;
import com.nulabinc.zxcvbn.Zxcvbn;

import dagger.internal.Factory;

public final class SignModule_ProvideZxcvbnFactory implements Factory {
    public final SignModule module;

    public SignModule_ProvideZxcvbnFactory(SignModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Zxcvbn zxcvbn = module.provideZxcvbn();
        WidgetUtils.checkNotNull(zxcvbn, "Cannot return null from a non-@Nullable @Provides method");
        return zxcvbn;
    }
}
