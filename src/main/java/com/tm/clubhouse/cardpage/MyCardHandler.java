/*
 * Builds one card view per ImgsBean for a card slider: it inflates the item layout, loads the
 * bean's image with Glide, and attaches a tap handler. A tap on a card with a url opens the web
 * page activity. Otherwise it opens the big-image activity over the whole list. The handler keeps
 * the list passed to its constructor and looks up the tapped entry by position there, not through
 * the data argument. The list and the slider's data must therefore stay in the same order and
 * size.
 */
package com.tm.clubhouse.cardpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crazysunj.cardslideview.CardHandler;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Big_Image_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCardHandler implements CardHandler<ImgsBean> {


    private List<ImgsBean> imgsBeanList;

    public MyCardHandler(List<ImgsBean> imgsBeanList)
    {
        this.imgsBeanList = imgsBeanList;
    }


    @Override
    public View onBind(final Context context, ImgsBean data, final int position, int cardType) {
        // Inflated with no parent, so each bind makes a fresh, unattached view.
        final View view = View.inflate(context, R.layout.item, null);
        ImageView image = view.findViewById(R.id.image);


        String file = data.getImg();



        // dontAnimate skips Glide's transition, so the card shows the image at once instead of
        // fading it in.
        Glide.with(context)
                .load(file)
                .apply(new RequestOptions()
                        .dontAnimate())
                .into(image);



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty url wins over the image viewer; title and url come from the stored
                // list at this position.
                if(!Tools.isEmpty(imgsBeanList.get(position).getUrl()))
                {
                    context.startActivity(new Intent(context, Sausage_WebViewActivity.class).putExtra("title",imgsBeanList.get(position).getTitle()).putExtra("url",imgsBeanList.get(position).getUrl()));
                }else {
                    ArrayList<ImgsBean> imgsBeans = new ArrayList<>();
                    // Marks the tapped entry with bid 1 and every other entry with -1; for
                    // position 2 of 4 cards the bids become -1, -1, 1, -1. The beans are changed
                    // in place, so the constructor's list sees these bids too.
                    for (int i=0;i<imgsBeanList.size();i++)
                    {
                        if (position==i)
                        {
                            imgsBeanList.get(i).setBid(1);
                        }else {
                            imgsBeanList.get(i).setBid(-1);
                        }
                        imgsBeans.add(imgsBeanList.get(i));
                    }

                    context.startActivity(new Intent(context, Sausage_Big_Image_Activity.class).putExtra("ImgsBean",imgsBeans));
                }

            }
        });




        return view;

    }
}
