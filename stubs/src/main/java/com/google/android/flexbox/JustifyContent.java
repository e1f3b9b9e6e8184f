// Stand-in for Flexbox (com.google.android.flexbox), not served: the JustifyContent value the code passes.
package com.google.android.flexbox;

public class JustifyContent {

    public static final int CENTER = 2;
}
