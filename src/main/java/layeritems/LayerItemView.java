package layeritems;

import android.view.View;
import android.widget.TextView;

/**
 * A map layer row view: the view itself plus its title and details lines.
 */
public interface LayerItemView<T extends View> {
    T getItemView();

    TextView getTitle();

    TextView getDetails();
}
