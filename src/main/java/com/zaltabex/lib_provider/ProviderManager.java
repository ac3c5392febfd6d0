/*
 * One eagerly created shared instance through which a module stores its IUserModuleProvider and
 * others read it back. A later set replaces the earlier provider, and every getter call sees the
 * latest one.
 */
package com.zaltabex.lib_provider;

/**
 * Where the modules hand in their services; a provider is null until its module is initialised.
 */
public class ProviderManager {
    private static final ProviderManager instance = new ProviderManager();

    private IUserModuleProvider userModuleProvider;

    public static ProviderManager getInstance() {
        return instance;
    }

    public IUserModuleProvider getUserModuleProvider() {
        return userModuleProvider;
    }

    public void setUserModuleProvider(IUserModuleProvider userModuleProvider) {
        this.userModuleProvider = userModuleProvider;
    }
}
