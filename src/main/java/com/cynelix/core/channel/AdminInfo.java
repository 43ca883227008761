/*
 * Serializable record of one user's current and previous channel role, gender and name, whose
 * identity is the uid alone.
 */
package com.cynelix.core.channel;

import com.cynelix.core.channel.permission.ChannelRole;

import java.io.Serializable;

public class AdminInfo implements Serializable {
    public static final int WOMAN = 0; //女生
    public static final int MAN = 1; //男生

    public ChannelRole preRole = ChannelRole.NULL;
    public ChannelRole role = ChannelRole.NULL;
    public int gender = -1;
    public String userName = "";
    public boolean isChange;
    public boolean updateRoleNameAndGender;
    public long uid;


    /**
     * An unset gender of -1 counts as male, so only WOMAN (0) or any other value returns false.
     */
    public boolean isMan() {
        return gender == MAN || gender == -1;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    /**
     * equals and hashCode both use only uid, so two entries for the same user with different roles
     * are equal and collide in hash sets.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdminInfo other = (AdminInfo) obj;
        return uid == other.uid;
    }

    @Override
    public String toString() {
        return "[role = " + role + "; preRole = "+preRole +"; gender = " + gender + "; userName = " + userName +"; isChange = " + isChange+ "; updateRoleNameAndGender = " + updateRoleNameAndGender+ "; uid = " + uid + " ]";
    }
}
