/*
 * Supplies the pager's fragments by position and reports tabCount as the page count, which must
 * match the number of tabs in the tab layout.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.DownloadFragment;
import app.wallpaper.ui.HomeFragment;

/**
 * The home screen's pages, one per tab: home, category and download.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final int tabCount;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.context = context;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager has no fragment yet for the position. Every
        // position from 2 up gives a DownloadFragment, so a tabCount of 3 maps 0, 1 and 2 to home,
        // category and download.
        switch (position) {
            case 0:
                return new HomeFragment(context);
            case 1:
                return new CategoryFragment(context);
            default:
                return new DownloadFragment(context);
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
