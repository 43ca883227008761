// Stand-in for the push SDK's task source.
package com.igexin.b.a.b;

public class e {
}
