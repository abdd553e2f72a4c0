package setup.lornetro;

import androidx.viewpager2.widget.ViewPager2;

import app.setup.lornetro.SetupTabPagerAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.a0_2;

import hp.k_2;

/**
 * This class serves two unrelated callbacks. In k, adapter and target are the pager adapter and
 * the fragment. In then, they are an a0_2 and a String key. Building it for one use and calling
 * the other fails on the casts.
 */
public final class TabSetupCallback implements com.google.android.material.tabs.d_2.b_2, Continuation {
    public final Object adapter;
    public final Object target;

    public TabSetupCallback(Object object, Object object2) {
        this.adapter = object;
        this.target = object2;
    }

    @Override
    public final void k(TabLayout.g_2 g2, int n) {
        SetupTabPagerAdapter setupTabPagerAdapter = (SetupTabPagerAdapter)this.adapter;
        LorneTroDetailFragment lorneTroDetailFragment = (LorneTroDetailFragment)this.target;
        int n2 = LorneTroDetailFragment.NO_RESULT;
        k_2.h((Object)setupTabPagerAdapter, (String)"$adapter");
        k_2.h((Object)lorneTroDetailFragment, (String)"this$0");
        // The position must lie within tabs, otherwise get throws.
        n = setupTabPagerAdapter.tabs.get((int)n).getStringResourceId();
        String string = setupTabPagerAdapter.context.getString(n);
        k_2.g((Object)string, (String)"context.getString(tabTyp\u2026sition].stringResourceId)");
        g2.a(string);
        ViewPager2 viewPager2 = lorneTroDetailFragment.viewPager;
        if (viewPager2 != null) {
            viewPager2.b(g2.e, true);
            return;
        }
        // If viewPager is not yet set, this callback never returns normally.
        k_2.o((String)"viewPager");
        throw null;
    }

    @Override
    public final Object then(Task task) {
        a0_2 a02 = (a0_2)this.adapter;
        String string2 = (String)this.target;
        // The key is removed while holding a02's lock, so other code synchronized on it never sees
        // a half-done change. The task is returned unchanged.
        synchronized (a02) {
            a02.b.remove(string2);
            return task;
        }
    }
}
