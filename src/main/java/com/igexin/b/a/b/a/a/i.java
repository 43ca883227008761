/*
 * Callback whose data handler forwards data to owner unless p.d() returns true, whose source
 * handler sends owner.n an empty message coded with the INTERRUPT_SUCCESS ordinal, and whose
 * exception handler logs then calls owner.i().
 */
package com.igexin.b.a.b.a.a;

class i implements com.igexin.b.a.b.a.a.a.c {

    i(f owner) {
        this.owner = owner;
    }

    @Override
    public void a(m data) {

        if (!com.igexin.push.util.p.d()) {
            f.access$8700(owner, data);
        }

    }

    @Override
    public void a(com.igexin.b.a.b.e source) {
        owner.n.sendEmptyMessage(q.INTERRUPT_SUCCESS.ordinal());
    }

    @Override
    public void a(Exception e) {
        com.igexin.b.a.c.b.a("GS-M|w ex = " + e.toString());
        owner.i();
    }

    final f owner;
}
