// Stand-in for the maker's utility library (com.renrafen.lib): GlobalConfig, written from its callers.
package com.renrafen.lib.config;

import android.content.Context;

/**
 * Holds the application context and the active {@link DomainConfig} for the library modules.
 */
public class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private Context mContext;
    private DomainConfig mDomainConfig;

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getGlobalContext() {
        return mContext;
    }

    public void setDomainConfig(DomainConfig domainConfig) {
        mDomainConfig = domainConfig;
    }

    public DomainConfig getDomainConfig() {
        return mDomainConfig;
    }
}
