/*
 * Holds one row of FlagPhotosAdapter and sets the given click listener on its root view once, when
 * the row is created.
 */
package norsavo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoViewHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        view.setOnClickListener(onClickListener);
    }
}
