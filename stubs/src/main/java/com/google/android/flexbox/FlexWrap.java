// Stand-in for Flexbox (com.google.android.flexbox), not served: the FlexWrap value the code passes.
package com.google.android.flexbox;

public class FlexWrap {

    public static final int WRAP = 1;
}
