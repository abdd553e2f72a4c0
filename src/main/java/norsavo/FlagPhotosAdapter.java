/*
 * Shows a flag's photos in a RecyclerView, along with an add-photo button that exists only while
 * fewer than six photos are held. With the button present, it sits at position 0 as view type 0
 * and the photos follow shifted by one. From six photos on, positions map straight to photos. The
 * button's listener and enabled state follow buttonsEnabled, and each photo is loaded into its
 * view with Coil behind a spinner placeholder.
 */
package norsavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickHandler;
import app.model.MediaFile;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import coil.Coil;
import coil.request.ImageRequest;

public final class FlagPhotosAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener addPhotoListener;
    /**
     * When false, the add button has no click listener and its container is disabled.
     */
    public boolean buttonsEnabled;
    public final Context context;
    /**
     * Read on every count and bind; a size of 6 or more removes the add button.
     */
    public List<MediaFile> photos = new ArrayList<>();
    public final View.OnClickListener photoListener;

    public FlagPhotosAdapter(Context context, NorsaVoOptionClickListener norsaVoOptionClickListener, ClickHandler clickHandler) {
        this.addPhotoListener = norsaVoOptionClickListener;
        this.context = context;
        this.photoListener = clickHandler;
    }

    // Spinner shown while a photo is loading.
    public final CircularProgressDrawable createProgressDrawable() {
        CircularProgressDrawable drawable = new CircularProgressDrawable(this.context);
        drawable.setStyle(CircularProgressDrawable.DEFAULT);
        drawable.setColorSchemeColors(this.context.getResources().getColor(R.color.john_wellatec_yellow));
        drawable.invalidateSelf();
        drawable.start();
        return drawable;
    }

    /**
     * True for 0 to 5 photos and false from 6 on.
     */
    public final boolean canAddPhoto() {
        return this.photos.size() < 6;
    }

    public final void setButtonsEnabled(boolean enabled) {
        // With six photos there is no button to refresh, so only the flag is stored. A call with
        // the same value skips the rebind.
        if (this.buttonsEnabled == enabled) {
            return;
        }
        this.buttonsEnabled = enabled;
        // Refreshes the add-photo button, which sits at position 0.
        if (canAddPhoto()) {
            notifyItemChanged(0);
        }
    }

    @Override
    public final int getItemCount() {
        // Example: 4 photos give 5 items, the button plus 4 photos; 6 photos give 6 items and no
        // button.
        int size = this.photos.size();
        return canAddPhoto() ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with 3 photos: position 0 is type 0 and positions 1 to 3 are type 1.
        return (position == 0 && canAddPhoto()) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        View itemView = photoViewHolder.itemView;
        if (photoViewHolder.getItemViewType() != 1) {
            if (photoViewHolder.getItemViewType() == 0) {
                // This replaces the listener set when the holder was created, on every bind, so
                // the button always follows the current buttonsEnabled value.
                if (this.buttonsEnabled) {
                    itemView.setOnClickListener(this.addPhotoListener);
                    itemView.findViewById(R.id.button_container).setEnabled(true);
                    return;
                } else {
                    itemView.setOnClickListener(null);
                    itemView.findViewById(R.id.button_container).setEnabled(false);
                    return;
                }
            }
            return;
        }
        // Undoes the button offset. With 4 photos, position 3 shows photos.get(2); with 6,
        // position 3 shows photos.get(3).
        MediaFile mediaFile = this.photos.get(canAddPhoto() ? position - 1 : position);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.flag_photo_image_view);
        // The error drawable is set only when caption is not blank or timestamp is set; otherwise
        // the request gets a placeholder but no error image.
        if (!StringUtils.isBlank(mediaFile.caption) || mediaFile.timestamp != null) {
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(mediaFile.caption);
            // Each bind builds a new spinner that is already running.
            builder.placeholder(createProgressDrawable());
            builder.error(R.drawable.icon_alert_red_avg);
            builder.target(imageView);
            ImageRequest request = builder.build();
            Coil.imageLoader(imageView.getContext()).enqueue(request);
        }
        else {
            ImageRequest.Builder builder2 = new ImageRequest.Builder(imageView.getContext());
            builder2.data(mediaFile.caption);
            builder2.placeholder(createProgressDrawable());
            builder2.target(imageView);
            ImageRequest request2 = builder2.build();
            Coil.imageLoader(imageView.getContext()).enqueue(request2);
        }
        // A photo with a blank caption is not clickable, even though its holder has a listener.
        itemView.setClickable(StringUtils.isNotBlank(mediaFile.caption));
        // Every photo holder shares the one photoListener, so this tag is the per-item value that
        // listener can read from the view.
        itemView.setTag(mediaFile.uuid);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // View type 0 inflates the add button with the add listener; any other type inflates a
        // photo view with the photo listener.
        return viewType == 0 ? new PhotoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.flag_add_photo_button, recyclerView, false), this.addPhotoListener) : new PhotoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.flag_photo_view, recyclerView, false), this.photoListener);
    }
}
