/*
 * Turns a list of ItemProduct entries into rows built from the item_product layout. getView
 * inflates a fresh row for each position and hands it to a ViewHolder, whose constructor does all
 * the binding at once. It fills the title, the description with a fallback, the price, the
 * struck-through old price and the Glide image, and sets up a button that opens the product link
 * through the adapter's context. The holder is not stored after construction; it only groups the
 * binding code.
 */
package gd.marta.apps.android.es.embarazo.ads.adsshopifymodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gd.marta.apps.android.es.embarazo.R;

import java.util.ArrayList;

public class AdapterAdsProduct extends BaseAdapter {
    private static final String TAG = "CustomAdapter";
    private static int convertViewCounter = 0;
    /**
     * The constructor always overwrites this empty list with the caller's list. That list is
     * assigned, not copied, so the adapter reflects later changes to it.
     */
    private ArrayList<ItemProduct> models = new ArrayList<ItemProduct>();
    private LayoutInflater inflater = null;
    Context c;

    public AdapterAdsProduct(Context c, ArrayList<ItemProduct> models) {
        Log.v(TAG, "Constructing CustomAdapter");
        this.models = models;
        this.c = c;
        inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        Log.v(TAG, "in getCount()");
        return models.size();
    }

    public Object getItem(int position) {
        Log.v(TAG, "in getItem() for position " + position);
        return models.get(position);
    }

    public long getItemId(int position) {
        Log.v(TAG, "in getItemId() for position " + position);
        return position;
    }

    public int getViewTypeCount() {
        Log.v(TAG, "in getViewTypeCount()");
        return 1;
    }

    public int getItemViewType(int position) {
        Log.v(TAG, "in getItemViewType() for position " + position);
        return 0;
    }

    /**
     * convertView is only logged; each call inflates a new row with no parent.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.v(TAG, "in getView for position " + position + ", convertView is "
                + ((convertView == null) ? "null" : "being recycled"));


        View view = inflater.inflate(R.layout.item_product, null);
        convertViewCounter++;
        Log.v(TAG, convertViewCounter + " convertViews have been created");
        // The ViewHolder is created only for its effect on view, and the reference is dropped.
        new ViewHolder(view, models.get(position));
        return view;

    }


    /**
     * An inner class rather than a static one, so it can use the adapter's context c for the
     * string lookup, Glide and starting the browser.
     */
    public class ViewHolder {
        private TextView title;
        private TextView description;
        private TextView price;
        private TextView oldPrice;
        private ImageView product;
        private Button submit;
        private View view;

        public ViewHolder(View view, ItemProduct itemProduct) {
            this.view = view;
            title = (TextView) view.findViewById(R.id.title);
            title.setText(itemProduct.getTitle());

            description = (TextView) view.findViewById(R.id.descrpition);
            // A null or empty info string falls back to the marketing string resource.
            description.setText(itemProduct.getInfo() != null && !itemProduct.getInfo().isEmpty() ? itemProduct.getInfo() : c.getString(R.string.marketing));

            price = (TextView) view.findViewById(R.id.price1);
            price.setText(itemProduct.getPrice());

            oldPrice = (TextView) view.findViewById(R.id.priceold);
            // The SPANNABLE buffer type is what makes the Spannable cast below valid. The span
            // then runs from 0 to the full length, so in "24,50" all five characters are struck
            // through.
            oldPrice.setText(itemProduct.getOldPrice(), TextView.BufferType.SPANNABLE);
            StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
            Spannable spannable = (Spannable) oldPrice.getText();
            spannable.setSpan(
                    STRIKE_THROUGH_SPAN,
                    0,
                    oldPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            oldPrice.setText(spannable);


            product = (ImageView) view.findViewById(R.id.image);
            Log.i("OKH", "path " + itemProduct.getPathImage());
            Glide.with(c).load(itemProduct.getPathImage()).into(product);

            submit = (Button) view.findViewById(R.id.button2);
            // The link is carried in the button's tag and read back in onClick, so each row's
            // button opens its own product with the same listener code.
            submit.setTag(itemProduct.getPath());
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String) view.getTag();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    c.startActivity(browserIntent);
                }
            });

        }
    }
}
