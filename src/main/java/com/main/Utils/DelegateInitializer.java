/*
 * Supplies values for lazy fields: type 0 yields the private folder path used by FileUtils, and
 * any other type builds the API service used by RetrofitClient.
 */
package com.main.Utils;

import kotlin.jvm.functions.Function0;

public final class DelegateInitializer implements Function0 {
    public final int type;

    public DelegateInitializer(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return FileUtils.createPrivateFolderPath();
            default:
                return RetrofitClient.createApiService();
        }
    }
}
