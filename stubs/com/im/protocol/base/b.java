// Stand-in for the older IM SDK's protocol records that its handlers receive; their fields come from its native core, which is not in this build.
package com.im.protocol.base;

public class b {
    /** A group chat message of a history or unread list. */
    public static class b_2 {
    }

    /** The content of a group message synchronised from another login. */
    public static class c {
    }

    /** The detail of an unread notice. */
    public static class d {
    }

    /** A message of a one-to-one chat history. */
    public static class e {
    }

    /** A one-to-one chat message of a pull. */
    public static class g {
    }

    /** The message and sequence of a login pull. */
    public static class h {
    }

    /** The read state of a group chat. */
    public static class i {
    }

    /** The read count of a group. */
    public static class k {
    }
}
