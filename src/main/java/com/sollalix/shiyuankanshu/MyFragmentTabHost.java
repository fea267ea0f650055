/*
 * Shows one fragment per tab in a separate container view. addTab stores each tab's fragment class
 * and arguments and gives the TabHost an empty placeholder view. onTabChanged detaches the
 * previous tab's fragment and attaches or creates the chosen one in a single transaction. setup
 * must run before addTab, because addTab uses the context and fragment manager that setup stores.
 * The caller's own listener is kept aside and called after each switch.
 */
package com.sollalix.shiyuankanshu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs show support-library fragments in a separate container view.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * One tab: its tag, the class and arguments used to create its fragment on first use, and the
     * fragment once it is created or restored.
     */
    static final class TabInfo {
        String tag;
        Class<?> fragmentClass;
        Bundle args;
        Fragment fragment;
    }

    private final List<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener userListener;
    /**
     * The tab whose fragment is attached now; null before the first switch.
     */
    private TabInfo lastTab;

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Registers on the superclass because the override below only stores the caller's
        // listener; without this line onTabChanged would never run.
        super.setOnTabChangedListener(this);
    }

    /** Keeps the caller's listener: it is called after each fragment switch. */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        userListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        // The TabHost's own content is an empty view; the fragment goes into the container.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        TabInfo info = new TabInfo();
        info.tag = tabSpec.getTag();
        info.fragmentClass = fragmentClass;
        info.args = args;
        // A fragment restored from saved state is reused, and hidden until its tab is chosen.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            fragmentManager.beginTransaction().detach(info.fragment).commit();
        }
        tabs.add(info);
        // The first tab added becomes current, which shows its fragment.
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // There is no break, so if two tabs share a tag, the later one is chosen.
        for (TabInfo info : tabs) {
            if (info.tag.equals(tabId)) {
                newTab = info;
            }
        }
        // When the chosen tab is already attached, no transaction is made, but the caller's
        // listener below still runs.
        if (newTab != lastTab) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                transaction.detach(lastTab.fragment);
            }
            // On first use the fragment is created from its class name and arguments, then added
            // under the tab's tag so that findFragmentByTag in addTab can find it after state is
            // restored.
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName(), newTab.args);
                transaction.add(containerId, newTab.fragment, newTab.tag);
            } else {
                transaction.attach(newTab.fragment);
            }
            lastTab = newTab;
            // The detach and the attach or add are committed together in one transaction, which is
            // scheduled rather than run at once.
            transaction.commit();
        }
        if (userListener != null) {
            userListener.onTabChanged(tabId);
        }
    }
}
