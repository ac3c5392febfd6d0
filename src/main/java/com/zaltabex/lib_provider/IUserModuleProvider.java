/*
 * The service a user module registers with ProviderManager for other modules to call.
 */
package com.zaltabex.lib_provider;

public interface IUserModuleProvider {
    /** Refreshes the stored user from the app's API with the stored token. */
    void updateUserInfoByToken();
}
