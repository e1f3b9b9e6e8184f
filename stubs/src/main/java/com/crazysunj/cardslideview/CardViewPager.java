// Stand-in for CardSlideView 1.x (com.crazysunj.cardslideview), not served: a ViewPager of card fragments whose
// views come from a CardHandler. Paging past the last card goes back to the first.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

public class CardViewPager extends ViewPager {
    private int cardType;
    private float alphaDrop;
    private float scaleDrop;

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float distance = Math.min(1f, Math.abs(position - (float) getPaddingLeft() / Math.max(1, page.getWidth())));
                page.setAlpha(1f - alphaDrop * distance);
                page.setScaleX(1f - scaleDrop * distance);
                page.setScaleY(1f - scaleDrop * distance);
            }
        });
    }

    public <T> void bind(FragmentManager fm, final CardHandler<T> handler, final List<T> data) {
        setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return CardItem.newInstance(handler, (Serializable) data.get(position), position, cardType);
            }

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // notifyUI rebuilds the cards with the new type
                return POSITION_NONE;
            }
        });
    }

    // side cards fade by alphaDrop and shrink by scaleDrop (0, 0: all cards alike)
    public void setCardTransformer(float alphaDrop, float scaleDrop) {
        this.alphaDrop = alphaDrop;
        this.scaleDrop = scaleDrop;
        requestLayout();
    }

    // room (px) left on both sides, where the neighbouring cards show
    public void setCardPadding(float padding) {
        setPadding((int) padding, getPaddingTop(), (int) padding, getPaddingBottom());
        setClipToPadding(false);
    }

    public void setCardMargin(float margin) {
        setPageMargin((int) margin);
    }

    // binds the cards again, telling the handler this card type
    public void notifyUI(int cardType) {
        this.cardType = cardType;
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            item = item % adapter.getCount();
        }
        super.setCurrentItem(item);
    }

    public static class CardItem extends Fragment {
        static CardItem newInstance(CardHandler handler, Serializable data, int position, int cardType) {
            Bundle args = new Bundle();
            args.putSerializable("handler", handler);
            args.putSerializable("data", data);
            args.putInt("position", position);
            args.putInt("cardType", cardType);
            CardItem item = new CardItem();
            item.setArguments(args);
            return item;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            CardHandler handler = (CardHandler) args.getSerializable("handler");
            return handler.onBind(getContext(), args.getSerializable("data"), args.getInt("position"), args.getInt("cardType"));
        }
    }
}
