// Stand-in for CardSlideView 1.x (com.crazysunj.cardslideview), not served: makes the view of one card.
// It travels in the card fragment's arguments, so it (and the card data) must be Serializable.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface CardHandler<T> extends Serializable {
    View onBind(Context context, T data, int position, int cardType);
}
