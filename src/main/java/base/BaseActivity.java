/*
 * fragmentManager returns the support library's manager, which is the type that androidx pagers
 * such as HomePagerAdapter take.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's activities. It hands its fragment manager to the home screen's pager.
 */
public class BaseActivity extends AppCompatActivity {

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }
}
