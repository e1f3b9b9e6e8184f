// Stand-in for Flexbox (com.google.android.flexbox), not served: the code builds this but never attaches it, so it only keeps its settings.
package com.google.android.flexbox;

public class FlexboxLayoutManager {

    private int flexWrap;
    private int flexDirection;
    private int alignItems;
    private int justifyContent;

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
    }
}
