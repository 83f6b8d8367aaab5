/*
 * Each page stores only its position in its arguments, so the system can rebuild it. onCreateView
 * makes a 3-column RecyclerView in code and fills it from the item at that position in
 * App.instance.initializer's list.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.App;

import java.util.List;

import data.Item;

/** A page of the main screen: its item's wallpapers in a 3-column grid (items from the shared Initializer). */
public class ItemPageFragment extends Fragment {
    /**
     * Use this instead of the constructor, so the position survives re-creation through the
     * arguments bundle.
     */
    public static ItemPageFragment of(int position) {
        ItemPageFragment page = new ItemPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // Before the initializer exists, items is null and the grid is returned without an
        // adapter, so the page shows nothing.
        List<Item> items = App.instance.initializer == null ? null : App.instance.initializer.items;
        int position = requireArguments().getInt("position");
        // A position past the end, such as 4 with three items, also leaves the grid empty instead
        // of throwing.
        if (items != null && position < items.size()) {
            grid.setAdapter(new GridAdapter(items.get(position).images, requireActivity()));
        }
        return grid;
    }
}
