/*
 * Turns the more-apps JSON into the drawer's list. onResponse parses it into MoreApp objects and
 * installs an anonymous adapter on the activity's recyclerView. Parse failures, and network
 * failures passed on by ErrorHandler, both end in onError, which only logs. Each row shows the
 * title, loads the icon with Glide and opens the link in whichever app handles ACTION_VIEW.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;

/** The drawer's more-apps list: a JSON array of {title, icon, link}; a tap opens the link. */
public class MoreAppsListener {
    public final MainActivity activity;

    public MoreAppsListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String json) {
        MoreApp[] apps;
        try {
            // Gson throws on malformed input; that goes to onError, so no adapter is set and the
            // list keeps what it had.
            apps = new Gson().fromJson(json, MoreApp[].class);
        } catch (RuntimeException e) {
            onError(e);
            return;
        }
        activity.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.neon_more_app_item, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MoreApp app = apps[position];
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(app.title);
                Glide.with(activity).load(app.icon).into((ImageView) holder.itemView.findViewById(R.id.image));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link is passed as given; Uri.parse does not validate it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return apps.length;
            }
        });
    }

    public void onError(Exception error) {
        Log.w("moreApps", "not loaded: " + error);
    }

    public static class MoreApp {
        public String title, icon, link;
    }
}
