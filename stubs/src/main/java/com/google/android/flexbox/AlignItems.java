// Stand-in for Flexbox (com.google.android.flexbox), not served: the AlignItems value the code passes.
package com.google.android.flexbox;

public class AlignItems {

    public static final int STRETCH = 4;
}
