/*
 * Base fragment with a loaded flag and an empty loadData that subclasses override.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public boolean loaded;

    public void loadData() {
    }
}
