/*
 * Shows one product ad picked at random from the AdsShopify cached in the Session, using the same
 * item_product layout as the list rows. onCreate shuffles the cached result list in place and
 * passes its first element to initComponent. initComponent fills the title, the description, the
 * price, the struck-through old price and the image, and binds the button to open the product
 * link. Because the shuffle changes the shared list itself, any adapter later built from the
 * Session sees the new order.
 */
package gd.marta.apps.android.es.embarazo.ads.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gd.marta.apps.android.es.embarazo.R;
import gd.marta.apps.android.es.embarazo.ads.BaseActivityAds;
import gd.marta.apps.android.es.embarazo.ads.Session;
import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.AdsShopify;
import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.ItemProduct;

import java.util.Collections;

public class ActivityPopUpShopofy extends BaseActivityAds {
    private TextView title;
    private TextView description;
    private TextView price;
    private TextView oldPrice;
    private ImageView product;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_product);

        // Requires the Session to already hold an AdsShopify with at least one product, because
        // this activity does no loading of its own.
        AdsShopify adsShopify = Session.getSession().getAdsShopify();
        // get by a random product
        Collections.shuffle(adsShopify.getResult());
        ItemProduct product = adsShopify.getResult().get(0);

        initComponent(product);
    }

    public void initComponent(ItemProduct itemProduct) {
        title = (TextView) findViewById(R.id.title);
        title.setText(itemProduct.getTitle());

        description = (TextView) findViewById(R.id.descrpition);
        // A null or empty info string falls back to the marketing string resource, so the
        // description is never left blank.
        description.setText(itemProduct.getInfo() != null && !itemProduct.getInfo().isEmpty() ? itemProduct.getInfo() : getString(R.string.marketing));

        price = (TextView) findViewById(R.id.price1);
        price.setText(itemProduct.getPrice());

        oldPrice = (TextView) findViewById(R.id.priceold);
        // Setting the text with BufferType.SPANNABLE makes getText return a Spannable, which the
        // cast below depends on.
        oldPrice.setText(itemProduct.getOldPrice(), TextView.BufferType.SPANNABLE);
        StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
        Spannable spannable = (Spannable) oldPrice.getText();
        // The strikethrough runs from 0 to the full text length; for "19,99" all five characters
        // are struck through.
        spannable.setSpan(
                STRIKE_THROUGH_SPAN,
                0,
                oldPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        oldPrice.setText(spannable);


        product = (ImageView) findViewById(R.id.image);
        Glide.with(this).load(Uri.parse(itemProduct.getPathImage())).into(product);

        submit = (Button) findViewById(R.id.button2);
        // The product link travels in the button's tag and is read back in onClick, so the
        // listener holds no reference to the item.
        submit.setTag(itemProduct.getPath());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = (String) view.getTag();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

    }


    /**
     * Replaces a bracketed token with a drawable. The span runs from the first '[' to the first
     * ']' inclusive, so in "hi [x]" it covers indices 3 to 5. The drawable id is looked up in the
     * "emotion" preferences, keyed by the whole content string, with 0 as the default. Any
     * exception while loading the drawable is swallowed and leaves the string without a span.
     */
    public SpannableString textToImage(String content, Context c) {
        SpannableString ss = new SpannableString(content);
        int starts = 0;
        int end = 0;
        if (content.indexOf("[", starts) != -1 && content.indexOf("]", end) != -1) {
            starts = content.indexOf("[", starts);
            end = content.indexOf("]", end);
            SharedPreferences shared = c.getSharedPreferences("emotion", Context.MODE_PRIVATE);
            int resource = shared.getInt(content, 0);
            try {
                Drawable d = c.getResources().getDrawable(resource);
                if (d != null) {
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, starts, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        return ss;
    }
}
