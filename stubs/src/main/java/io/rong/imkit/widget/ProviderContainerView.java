// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.ProviderContainerView, not served: holds the view an item provider made, and remakes it when the provider changes.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {
    private IContainerItemProvider provider;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 该模板的视图：同一模板复用，换了模板则用它的 newView 重做 */
    public View inflate(IContainerItemProvider provider) {
        if (this.provider == provider && getChildCount() > 0) {
            return getChildAt(0);
        }
        removeAllViews();
        View view = provider.newView(getContext(), this);
        addView(view);
        this.provider = provider;
        return view;
    }
}
