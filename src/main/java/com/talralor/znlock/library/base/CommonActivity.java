/*
 * Generic host activity that shows one fragment, whose class name arrives in the intent extra
 * "intent-fragment-type", and passes the intent extras to it as arguments. A new intent refreshes
 * that fragment's arguments, activity results are forwarded to it, and an optional exit animation
 * is applied on back.
 */
package com.talralor.znlock.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.znlock.library.R;

public class CommonActivity extends BaseActivity {

    /**
     * Created once in onCreateContentViewCompat, and stays null when the launching intent has no
     * fragment type.
     */
    private Fragment fragment;

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public View onCreateContentViewCompat(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_activity_layout, container, false);
        // The null check stops a second call from creating and adding another fragment.
        if (fragment == null) {
            String type = getIntent().getStringExtra("intent-fragment-type");
            if (type != null) {
                fragment = getFragment(type);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The fragment goes into the container whose id is the inflated root's own id.
                ft.replace(root.getId(), fragment);
                ft.commitAllowingStateLoss();
                ft.show(fragment);
            }
        }
        return root;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (fragment != null) {
            // Existing arguments are cleared and refilled in place rather than replaced, because
            // setArguments is not allowed once the fragment is active.
            Bundle args = fragment.getArguments();
            if (args != null) {
                args.clear();
                if (bundle != null) {
                    args.putAll(bundle);
                }
            } else if (!fragment.isAdded()) {
                fragment.setArguments(bundle);
            }
        }
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    protected Fragment getFragment(String name) {
        return Fragment.instantiate(this, name, getIntent().getExtras());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The extra holds the exit animation resource id, and the enter animation is always
        // slide_in_bottom.
        if (getIntent().hasExtra("intent-exit-transition")) {
            int anim = getIntent().getIntExtra("intent-exit-transition", -1);
            overridePendingTransition(R.anim.slide_in_bottom, anim);
        }
    }
}
