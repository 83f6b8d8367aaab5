package app.wallpaper.ui;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.H_2;
import androidx.recyclerview.widget.E_2;
import androidx.recyclerview.widget.d0_2;

import app.checks.NullChecks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.main.Utils.Category;
import com.main.Utils.Uscreen;
import com.main.minimal_wallpaper.R;

import java.util.List;

public final class CategoryAdapter extends E_2 {
    /**
     * Must not be null; the constructor rejects it and the count reads it directly.
     */
    public final List categories;
    public final H_2 host;

    public CategoryAdapter(List list, H_2 host) {
        super();
        NullChecks.checkNotNullParameter(list, "list");
        this.categories = list;
        this.host = host;
    }

    @Override
    public final int a() {
        return this.categories.size();
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final void e(d0_2 holder, int i) {
        CategoryViewHolder customLayout = (CategoryViewHolder)holder;
        List categories = this.categories;
        final Category category = (Category)categories.get(i);
        // Radius is 1/20 of screen width, twice the wallpaper grid's ratio; e.g. width 1080 gives
        // 54 px, never below 1.
        int width = Uscreen.INSTANCE.getWidth() / 20;
        if (width <= 0) {
            width = 1;
        }
        StringBuilder sb = new StringBuilder();
        Glide.with(app.core.ContextProvider.getContext()).load(sb.append("https://images.gallery.example/api/albums/uploads/").append(category.getThumbnail_path()).toString()).placeholder(R.drawable.loading).error(R.drawable.img_error).transform(new CenterCrop(), new RoundedCorners(width)).into(customLayout.thumbnail);
        customLayout.root.setOnClickListener(new ItemClickListener(this, (Parcelable)category, 1));
        // Falls back to the name when the title is null or empty.
        customLayout.title.setText(category.getTitle() != null && !NullChecks.areEqual(category.getTitle(), "") ? category.getTitle() : category.getName());
    }

    @Override
    public final d0_2 f(ViewGroup viewGroup) {
        NullChecks.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_category, viewGroup, false);
        NullChecks.checkNotNull(inflate);
        return new CategoryViewHolder(inflate);
    }
}
