// Stand-in for Flexbox (com.google.android.flexbox), not served: the FlexDirection value the code passes.
package com.google.android.flexbox;

public class FlexDirection {

    public static final int ROW = 0;
}
