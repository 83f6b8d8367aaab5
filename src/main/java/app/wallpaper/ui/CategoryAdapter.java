/*
 * Binds a list of Category items to category cards in a RecyclerView, each card showing a rounded
 * thumbnail loaded with Glide and a title. Tapping a card hands the category to ItemClickListener
 * in category mode, which opens CategoryViewerActivity from the host activity.
 */
package app.wallpaper.ui;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import runtime.NullChecks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.main.Utils.Category;
import com.main.Utils.Uscreen;
import com.main.minimal_wallpaper.R;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final List categories;
    public final FragmentActivity host;

    public CategoryAdapter(List list, FragmentActivity host) {
        super();
        // Only the list is null-checked; host is used later by ItemClickListener to start the
        // activity.
        NullChecks.checkNotNullParameter(list, "list");
        this.categories = list;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same card layout, so one constant view type is enough.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryViewHolder customLayout = (CategoryViewHolder)holder;
        List categories = this.categories;
        final Category category = (Category)categories.get(i);
        // The corner radius is one twentieth of the screen width, e.g. 1080 px gives 54; a width
        // under 20 px would give 0, so it is clamped to 1.
        int width = Uscreen.INSTANCE.getWidth() / 20;
        if (width <= 0) {
            width = 1;
        }
        StringBuilder sb = new StringBuilder();
        Glide.with(com.main.minimal_wallpaper.App.getAppContext()).load(com.main.minimal_wallpaper.App.link(sb.append("https://images.gallery.example/api/albums/uploads/").append(category.getThumbnail_path()).toString())).placeholder(R.drawable.loading).error(R.drawable.img_error).transform(new CenterCrop(), new RoundedCorners(width)).into(customLayout.thumbnail);
        // Mode 1 selects the category branch of ItemClickListener.
        customLayout.root.setOnClickListener(new ItemClickListener(this, (Parcelable)category, 1));
        // Shows the title unless it is null or empty, in which case the category name is shown
        // instead.
        customLayout.title.setText(category.getTitle() != null && !NullChecks.areEqual(category.getTitle(), "") ? category.getTitle() : category.getName());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_category, viewGroup, false);
        NullChecks.checkNotNull(inflate);
        return new CategoryViewHolder(inflate);
    }
}
