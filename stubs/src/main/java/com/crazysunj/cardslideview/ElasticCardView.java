// Stand-in for CardSlideView 1.x (com.crazysunj.cardslideview), not served: the card frame, a support CardView.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class ElasticCardView extends CardView {
    public ElasticCardView(Context context) {
        super(context);
    }

    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
