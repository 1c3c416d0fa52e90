/*
 * RecyclerView adapter that shows location rows with an icon and a name, and marks the row whose
 * id equals selectedId. Each view holder is inflated once and then bound from items. Binding picks
 * the icon, sets the title, the selected state and an id tag, and attaches a ClickDispatcher of
 * kind 15.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;

import java.util.ArrayList;

public final class LocationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final EciesPrivatePrimitive flagResolver;
    /**
     * Starts at 1, so the location with id 1 shows as selected until this changes.
     */
    public int selectedId;

    public final ImageRequest glideRequest;

    public final LocationFragment fragment;
    public ArrayList items;

    public LocationAdapter(LocationFragment locationFragment, ImageLoader glide, Context context, EciesPrivatePrimitive flagResolver) {
        this.fragment = locationFragment;
        this.context = context;
        this.flagResolver = flagResolver;
        this.items = new ArrayList();
        this.selectedId = 1;

        // One drawable request with a fit transform is configured here, and every bind clones it
        // before loading.
        ImageRequest requestBuilderTransition = (ImageRequest) glide.asType(Drawable.class)
                .transform(ScaleMode.fit, new FitTransformation(), true);

        this.glideRequest = requestBuilderTransition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((LocationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558785, viewGroup, false);
        // i2 tracks which required view is missing. It starts as the image id and switches to the
        // text id only when the image was found, so the failure message names the resource that is
        // absent.
        int i2 = 2131362808;
        ImageView imageView = (ImageView) ViewFinder.findView(2131362808, inflate);
        if (imageView != null) {
            int i3 = 2131363044;
            TextView textView = (TextView) ViewFinder.findView(2131363044, inflate);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                ComponentDefinition binding = new ComponentDefinition(linearLayout, imageView, textView, (byte) 17);
                return new LocationViewHolder(binding);
            }
            i2 = i3;
        }
        NullPointerFailures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }

    public void onBindViewHolder(LocationViewHolder viewHolder, int i) {
        Object obj = items.get(i);
        LocationItem item = (LocationItem) obj;

        ImageView icon = viewHolder.icon;
        View itemView = viewHolder.root;
        boolean z = true;
        int i2 = 0;
        // A null count or any non-zero count uses the location's own icon; a count of exactly 0
        // shows a fixed drawable instead.
        if (item.count == null || item.count != 0) {
            String flagUrl = item.location.flag;
            String logoUrl = item.location.iconUrl;
            flagResolver.getClass();
            // A bundled flag resource takes priority over the remote logo. flagResource is called
            // twice: once to test and once to read the value.
            if (EciesPrivatePrimitive.flagResource(flagUrl) != null) {
                Number flagResId = EciesPrivatePrimitive.flagResource(item.location.flag);
                if (flagResId != null) {
                    i2 = flagResId.intValue();
                    Context context = this.context;
                    icon.setImageDrawable(DrawableUtils.getDrawable(context, i2));
                }
            } else if (logoUrl != null && !logoUrl.equals("")) {
                // The request is cloned so each load starts from the shared configuration without
                // changing it.
                this.glideRequest.clone().load(logoUrl).into(icon);
            } else {
                // The icon is cleared so a recycled row doesn't keep a previous location's image.
                icon.setImageDrawable(null);
            }
        } else {
            icon.setImageDrawable(DrawableUtils.getDrawable(this.context, 2131231298));
        }

        viewHolder.title.setText(item.location.name);
        int id = item.location.id;
        // Selection is recomputed on every bind, so rebinding after selectedId changes updates the
        // highlight.
        if (selectedId != id) {
            z = false;
        }
        itemView.setSelected(z);
        itemView.setTag(Integer.valueOf(id));
        itemView.setOnClickListener(new ClickDispatcher(this, (byte) 15));
    }
}
