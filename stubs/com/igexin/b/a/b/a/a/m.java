// Stand-in for the push SDK's received-data record.
package com.igexin.b.a.b.a.a;

public class m {
}
