// Stand-in for the push SDK's ticket of the bound account.
package com.yy.pushsvc.simplify;

public class TicketInfo {
    public final String uid;
    public final int ticketType;
    public final String ticket;

    public TicketInfo(String uid, int ticketType, String ticket) {
        this.uid = uid;
        this.ticketType = ticketType;
        this.ticket = ticket;
    }
}
