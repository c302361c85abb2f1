/*
 * Adapts a list of fragments to a ViewPager and pairs each with a tab title, and subclasses fill
 * the lists through addPage. instantiateItem and destroyItem only queue attach, add and detach
 * steps in one shared transaction. finishUpdate then commits and runs it, so a swipe that moves
 * several pages costs one commit.
 */
package adapters;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.editor2.BodyPartFragment;

/**
 * Pages of the tattoo picker: one grid (BodyPartFragment) per tattoo style, titled for the tab
 * strip. Pages leaving the pager are detached and attached again when they come back.
 */
public class TattooPagerAdapter extends PagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final FragmentManager fragmentManager;
    /**
     * Open transaction of the current pager update; null between updates.
     */
    public FragmentTransaction transaction;

    public TattooPagerAdapter(Activity activity, FragmentManager fragmentManager) {
        this(fragmentManager);
        String[] styles = {"Dotwork", "Watercolor", "Demonic", "Geometric", "Animal", "Biochemical", "Celtic", "Dragon"};
        // The category names BodyPartFragment maps to those texture lists.
        String[] categories = {"Beard", "Chest", "Hair", "Muscles", "Mustache", "SixPack", "EightPack", "Tattoo"};
        for (int i = 0; i < styles.length; i++) {
            // Styles and categories pair by index, so the Dotwork page gets category Beard;
            // categories must be at least as long as styles.
            addPage(styles[i], new BodyPartFragment(), categories[i]);
        }
    }

    protected TattooPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Pages are only added from constructors, before a pager reads getCount, so fragments and
     * titles stay the same length.
     */
    protected final void addPage(String title, Fragment fragment, String categoryName) {
        Bundle args = new Bundle();
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.get(position);
        // Checked before isAdded because a detached fragment is no longer reported as added, and
        // it must be re-attached, not added a second time.
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            // The tag combines container id and position, e.g. page:<id>:2 for the third page.
            transaction.add(container.getId(), fragment, "page:" + container.getId() + ":" + position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Runs the commit at once so the pages' views exist before the pager calls
            // isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
