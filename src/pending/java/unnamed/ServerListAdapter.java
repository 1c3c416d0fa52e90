/*
 * RecyclerView adapter that shows a list of CacheEntry messages. onCreateViewHolder inflates the
 * row layout, looks up its two TextViews and wraps them in a ServerViewHolder. onBindViewHolder
 * styles each row by whether the entry's sender is "server", then shows the message with links
 * made clickable. items starts empty and is public and mutable, so callers replace or fill it.
 */
package unnamed;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ServerListAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Every element must be a CacheEntry, because onBindViewHolder casts without checking.
     */
    public List items;

    public ServerListAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ServerViewHolder serverViewHolder = (ServerViewHolder)(viewHolder);
        TextView textView = serverViewHolder.address;
        TextView textView2 = serverViewHolder.label;
        CacheEntry vpnConfigEntity = (CacheEntry)(this.items.get(i));
        this.activity.getResources();
        View root = serverViewHolder.root;
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)(layoutParams);
        // The sender is stored as the row's tag so it can be read back from the view.
        root.setTag(vpnConfigEntity.sender);
        // "server" gets one background and label; every other sender value gets the other pair.
        if (Checks.areEqual(vpnConfigEntity.sender, "server")) {
            root.setBackground(ResourceUtils.getDrawable(this.activity, 2131231913));
            textView2.setText(this.activity.getString(2132017994));
        } else {
            root.setBackground(ResourceUtils.getDrawable(this.activity, 2131231144));
            textView2.setText(this.activity.getString(2132017995));
        }
        // The same params object read above is set back, so the root's margins stay as inflated.
        root.setLayoutParams(marginLayoutParams);
        Pattern.compile("((http|https)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]+[-a-zA-Z0-9+&@#/%=~_|]*)");
        textView.setText(vpnConfigEntity.message);
        // Mask 15 is Linkify.ALL: web URLs, email addresses, phone numbers and map addresses.
        Linkify.addLinks(textView, 15);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558728, viewGroup, false);
        // Tracks which ID is being looked up, so the error message can name the first child that
        // was missing.
        int missingId = 2131363044;
        TextView textView = (TextView) ViewFinder.findChildViewById(2131363044, viewInflate);
        if (textView != null) {
            LinearLayout layout = (LinearLayout) viewInflate;
            missingId = 2131363047;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363047, viewInflate);
            if (textView2 != null) {
                // The root LinearLayout is passed twice, alongside the two found TextViews.
                return new ServerViewHolder(new SpringAnimation(layout, textView, layout, textView2, (byte) 8));
            }
        }
        // Reached when either TextView is absent from the inflated layout; the message carries
        // that ID's resource name.
        ComposeSessionUtils.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        return null;
    }
}
