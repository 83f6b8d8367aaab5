/*
 * Receives the result of the category fetch from ApiHelper. On success it stores the list on the
 * fragment. Either way it posts a CategoryUiUpdate to the UI thread: mode 0 after success, mode 1
 * after an error.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import checks.NullChecks;

import com.main.Utils.ApiHelper;

import java.util.List;

public final class CategoriesCallback implements ApiHelper.ApiCallback {
    public final CategoriesFragment fragment;

    public CategoriesCallback(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public final void onError(String errorMessage) {
        NullChecks.checkParameter(errorMessage, "errorMessage");
        CategoriesFragment categoriesFragment = this.fragment;
        Log.e("categoriesFragment", "Error: " + errorMessage);
        Activity activity = categoriesFragment.getActivity();
        // A detached fragment has no activity, so no UI update is posted. After a success the list
        // has still been stored.
        if (activity != null) {
            activity.runOnUiThread(new CategoryUiUpdate(categoriesFragment, 1));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        NullChecks.checkParameter(list, "result");
        CategoriesFragment categoriesFragment = this.fragment;
        // The list is stored before the runnable is posted, so the runnable reads the new
        // categories.
        categoriesFragment.categories = list;
        Activity activity = categoriesFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CategoryUiUpdate(categoriesFragment, 0));
        }
    }
}
