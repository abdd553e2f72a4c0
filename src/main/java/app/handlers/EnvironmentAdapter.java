/*
 * Supplies the rows of an environment list. Each entry is a plain string shown in one TextView,
 * and the row whose string matches the application's active environment, ignoring case, gets a
 * yellow background. Row views are reused through a ViewHolder kept in each view's tag.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for holding the list of environments
 */
public final class EnvironmentAdapter extends BaseAdapter {
    public final List<String> environments;
    public final MyOperationApplication application;

    public EnvironmentAdapter(ArrayList<String> environments, MyOperationApplication application) {
        this.environments = environments;
        this.application = application;
    }

    @Override
    public final int getCount() {
        return environments.size();
    }

    @Override
    public final Object getItem(int i) {
        return environments.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            // The row is inflated with a null parent, so layout parameters from the list are not
            // applied to its root.
            view = LayoutInflater.from(application).inflate(R.layout.list_change_environment, null);
            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.txt_environment);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both background branches are needed because a recycled row may still carry the highlight
        // of the entry it showed before.
        String activeEnv = application.getEnvironment().toString();
        if (activeEnv.equalsIgnoreCase(environments.get(position))) {
            view.setBackgroundResource(R.color.john_wellatec_yellow);
        } else {
            view.setBackgroundResource(R.color.white);
        }
        holder.label.setText(environments.get(position));
        return view;
    }

    public static final class ViewHolder {
        public TextView label;
    }
}
