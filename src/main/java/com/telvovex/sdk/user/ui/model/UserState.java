/*
 * Serializable holder for login UI state: a last user, a current user, a user list and a history
 * list, each set and read through plain accessors with no copying or checks. The nested ViewMode
 * holds two integer mode constants. Serializing it succeeds only if the KSUserEntity objects are
 * serializable too.
 */
package com.telvovex.sdk.user.ui.model;

import com.nox.client.entity.KSUserEntity;

import java.io.Serializable;
import java.util.List;

public final class UserState implements Serializable
{
    private KSUserEntity lastUser;
    private KSUserEntity currentUser;
    private List<KSUserEntity> userList;
    private List<KSUserEntity> historyUsers;

    public final static class ViewMode
    {
        public static final int MODE_FIRST = 1;
        public static final int MODE_SECOND = 2;

        private static final int[] modeValues = {MODE_FIRST, MODE_SECOND};

        protected ViewMode()
        {
        }
    }

    public final KSUserEntity getCurrentUser()
    {
        return currentUser;
    }

    public final void setCurrentUser(KSUserEntity currentUser)
    {
        this.currentUser = currentUser;
    }

    /**
     * The caller's list is kept by reference, so the caller's later changes show through
     * getUserList.
     */
    public final void setUserList(List<KSUserEntity> userList)
    {
        this.userList = userList;
    }

    public final KSUserEntity getLastUser()
    {
        return lastUser;
    }

    public final void setLastUser(KSUserEntity lastUser)
    {
        this.lastUser = lastUser;
    }

    public final void setHistoryUsers(List<KSUserEntity> historyUsers)
    {
        this.historyUsers = historyUsers;
    }

    public final List<KSUserEntity> getUserList()
    {
        return this.userList;
    }

    public final List<KSUserEntity> getHistoryUsers()
    {
        return this.historyUsers;
    }
}
