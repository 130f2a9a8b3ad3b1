// Stand-in for the maker's utility library (com.renrafen.lib): DomainConfig, written from its callers.
package com.renrafen.lib.config;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * A named table of server hosts by index, each with a release and a debug URL.
 */
public abstract class DomainConfig {

    private final String mName;
    private final SparseArray<String[]> mDomains = new SparseArray<>();
    private boolean mDebugMode;

    protected DomainConfig(String name) {
        mName = name;
    }

    protected void addDomain(int index, String releaseUrl, String debugUrl) {
        mDomains.put(index, new String[]{releaseUrl, debugUrl});
    }

    public DomainConfig setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
        return this;
    }

    public String getName() {
        return mName;
    }

    /**
     * The debug URL in debug mode when one is given, else the release URL; null for an unknown index.
     */
    public String getDomain(int index) {
        String[] urls = mDomains.get(index);
        if (urls == null) {
            return null;
        }
        return mDebugMode && !TextUtils.isEmpty(urls[1]) ? urls[1] : urls[0];
    }
}
