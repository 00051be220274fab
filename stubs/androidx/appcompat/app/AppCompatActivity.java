// Stand-in for androidx AppCompatActivity (not served by any reachable registry): a FragmentActivity that also hands out its action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mActionBar;

    public AppCompatActivity() {
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar framework = getActionBar();
        if (framework == null) {
            return null;
        }
        if (mActionBar == null || mActionBar.mFramework != framework) {
            mActionBar = new ActionBar(framework);
        }
        return mActionBar;
    }
}
